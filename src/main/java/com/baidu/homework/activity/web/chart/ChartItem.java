package com.baidu.homework.activity.web.chart;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: ChartItem 
 * @Description:  表示canvas请求get回来的数据内容 json格式
 */
public class ChartItem {
	
	//背景透明度
	public float opacity = 1f;
	
	//标题
	public Title title = new Title();
	
	//图中文字的间距
	public float headerMarginTop;
	public float headerMarginBottom;
	
	//绘制方式
	public String type = "polyline";
	
	public static class Title{
		//标题
		public String text;
		//标题字体大小
		public float fontSize = 12!=0?12:0;
		//标题文字颜色
		public String color = "#666";
		//标题对齐方式
		public String textAlign = "center";
		
	}
	
	public static class Text{
		//文字大小
		public float fontSize = 14;
		//文字颜色
		public String color = "#666";
	}
	
	public static class Axis{
		//是否显示坐标
		public boolean isSHow = true;
		//坐标位置
		public String orientation = "BOTTOM";
		//坐标文字
		public Text text = new Text();
		//坐标单位数值
		public float division = 1;
		//图表中坐标的数值单位
		public float unit = 1;
		//连接线
		public Stroke stroke = new Stroke();
	}
	
	public static class Stroke{
		//线条粗细
		public float width = 2;
		//线条的颜色
		public String color = "#CCC";
	}
	
	public static class Line{
		//线条的颜色
		public String color = "#CCC";
		//线条连接内容
		public Stroke stroke = new Stroke();
		//点的内容
		public Dot dot = new Dot();
	}
	
	public static class Dot{
		//点的大小
		public float radius = 6;
		//点的颜色
		public String color = "#CCC";
		//高亮点的索引
		public List<Integer> hightLight = new ArrayList<Integer>();
	}
	
}
