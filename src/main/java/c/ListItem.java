/*
 * An immutable row of the category list, holding the category's fields plus a key and an ItemType,
 * all set once in the constructor.
 */
package c;

/** One row of the category list. */
public class ListItem {
    public final String key;
    public final int id, interest, img;
    public final String title;
    public final ItemType type;

    public ListItem(String key, int id, int interest, String title, int img, ItemType type) {
        this.key = key;
        this.id = id;
        this.interest = interest;
        this.title = title;
        this.img = img;
        this.type = type;
    }
}
