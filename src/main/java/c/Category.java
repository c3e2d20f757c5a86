package c;

/** A category as the main screen reads it from the database. */
public class Category {
    public final int id, interest, img;
    public final String title;

    public Category(int id, int interest, String title, int img) {
        this.id = id;
        this.interest = interest;
        this.title = title;
        this.img = img;
    }
}
