package com.baidu.android.db.model;

import com.baidu.android.db.core.DatabaseCreator;
import com.baidu.android.db.core.TableSchema;

/**
 * A download handed to the system DownloadManager, kept until its completion broadcast comes.
 */
@DatabaseCreator.Version(1)
public class SystemDownloadTaskModel extends TableSchema {

    /** The id the DownloadManager gave the download. */
    @DatabaseCreator.PrimaryKey(autoIncrement = false)
    public long id;

    /** What the download is for; the completion receiver acts on it. */
    public int type;

    public String url;

    /** The mime type or other data the completion handler needs. */
    public String extra;

    public long time;
}
