package c;

/** The kinds of rows in the category list. */
public enum ItemType {
    ITEM
}
