/*
 * Immutable holder that pairs an id and a level with a name and a description, all set once in the
 * constructor.
 */
package app.prirobex;

public final class ItemInfo {
    public final String desc;

    public final int id;

    public final int level;

    public final String name;

    public ItemInfo(final int id, final String name, final String desc, final int level) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.level = level;
    }

}
