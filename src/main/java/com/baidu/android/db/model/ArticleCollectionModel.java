package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * An article the user collected: ArticleCollectionTable keeps it under a generated id.
 */
@DatabaseCreator.Version(1)
public class ArticleCollectionModel extends TableSchema {

    @DatabaseCreator.PrimaryKey(autoIncrement = true)
    public int id;

    public String articleId;
    public long favorTime;
    public String url;
    public String title;
    public String content;
    public String grade;
    public String theme;
    public String wordCountDesc;
    public int qualityFlag;
}
