package c;

/** The seed's data source: the seed task in MainActivity_2 reads the assets itself. */
public class SeedDataSource {
}
