package app.composition.tree;

/**
 * 描述: 目录树节点的状态数据, NodeTreeBuilder 从 BookTreev2.NodeListItem 复制而来
 */

public class BookNodeStatus {
    public String pointId = "";     // 节点 id
    public String name = "";        // 节点名
    public int type = 0;            // 展示样式, 0 为试卷练习
    public int mark = 0;            // 1 时显示标签
    public String paperId = "";     // 试卷 id
    public int status = 0;          // 练习状态
    public int lastExer = 0;
    public int state = 0;
    public double rating = 0d;      // 星数
    public double ratingCount = 0d; // 星动画起点
    public double ratingMax = 0d;   // 星动画终点
    public int animState = 0;       // 是否播放星动画
    public int degreeLevel = 0;     // 难度
    public String degreeName = "";
}
