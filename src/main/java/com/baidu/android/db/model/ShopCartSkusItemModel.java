/*
 * Row model for the ShopCartSkusItemModel table at version 1, with one row per skuId. skuId is
 * both the primary key and the sole basis of equals, and the numeric columns default to 0.
 */
package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * 表示商品记录
 *
 **/
@DatabaseCreator.Version(1)
public class ShopCartSkusItemModel extends TableSchema {

    // 商品库存
    @DatabaseCreator.Default(intValue = 0)
    public int stock;

    // 商品skuId
    @DatabaseCreator.Default(intValue = 0)
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public int skuId;

    // 商品goodsId
    @DatabaseCreator.Default(longValue = 0)
    public long goodsId;

    // 规格名称
    @DatabaseCreator.Default(stringValue = "“”")
    public String skuName;

    // 商品金额
    @DatabaseCreator.Default(stringValue = "“”")
    public String price;

    // 商品名称
    @DatabaseCreator.Default(stringValue = "“”")
    public String goodsName;

    @DatabaseCreator.Default(stringValue = "“”")
    public String adaptionPic;

    // 商品数量
    @DatabaseCreator.Default(intValue = 0)
    public int goodsNum;

    // 商品是否勾选
    @DatabaseCreator.Default(intValue = 0)
    public int selected;

    // 商品状态
    @DatabaseCreator.Default(intValue = 0)
    public int status;


    /**
     * equals
     * 判断两个ShopCartSkusItemModel对象是否相等
     *
     * @param obj
     * @return true if equals
     * @Title: equals
     */
    @Override
    public boolean equals(Object obj) {
        // Compares skuId only, so differences in quantity, selection or status are ignored and an
        // item with a changed count still equals its stored row.
        ShopCartSkusItemModel other = (ShopCartSkusItemModel) obj;
        return skuId == other.skuId;
    }
}
