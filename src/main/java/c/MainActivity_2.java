/*
 * Runs the app's home screen: a side drawer, floating buttons, and a paged list of categories from
 * the local SQLite database. On the first launch (preference firstdb is 0), DatabaseSeedTask fills
 * the category and mysms tables from resource arrays and the numbered assets. Only after that does
 * CategoryLoadTask read the categories back. Both tasks do their database work on a background
 * thread and report to the UI thread, which pages the loaded list into the RecyclerView 25 rows at
 * a time. Tapping a category raises its interest count, which sets the order of the next load, and
 * then opens the detail screen; drawer items open other screens and log one analytics event each.
 */
package c;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sms.allsubject.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import app.util.AppConfig;
import app.util.AppDatabase;
import app.util.MessageDialog;
import app.util.OtherAppsOpener;
import app.util.PolicyDialog;
import app.util.PrefKeys;
import app.util.PrefsManager;
import app.util.ShareAppHelper;
import app.util.StoreOpener;
import me.cheshmak.cheshmakplussdk.advertise.CheshmakInterstitialAd;

/**
 * The activity registers itself as the drawer's item listener, so every drawer menu tap arrives in
 * onNavigationItemSelected.
 */
public class MainActivity_2 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /*ads*/
    CheshmakInterstitialAd interstitialAd = null;
    int launchCount = 0;
    /**
     * 180000 ms is 3 minutes.
     */
    long adIntervalMs = 180000L;
    long lastAdShownTime = 0;
    long lastAdCheckTime = 0;
    /*ads*/

    private FirebaseAnalytics analytics = null;
    private AdView adView;

    PrefsManager appSettings;
    SharedPreferences prefs;
    ProgressBar loadingBar,circleProgress;
    AppCompatTextView progressInfoText;



    //variable:
    private int pageNumber = 1;
    private boolean enabled = true;
    private final String stateKey = "STATE_LIST";
    private final int pageSize = 25; // load 25 per page
    /**
     * Grows across pages and is never cleared here; each refresh hands the whole accumulated list
     * to the adapter, not just the newest page.
     */
    private final ArrayList<ListItem> items = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private boolean loading = false;
    /**
     * Page 0 is loaded by showCategories; the scroll listener pre-increments this before loading,
     * so its first scroll load asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Filled on the background thread of CategoryLoadTask or replaced by showErrorCategory, then
     * read by loadPage on the UI thread.
     */
    ArrayList<Category> categories;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    int sortMode = 0;
    /**
     * Turns true the first time loadPage runs past the end of categories; after that, further page
     * requests return early.
     */
    public boolean allLoaded = false;

    /**
     * Set by the adapter's tap callback. selectedId stays -1 until a category is tapped, and the
     * search button resets it to -1.
     */
    int selectedId=-1,imgCode,interestLevel;
    String selectedTitle,insertMysmsPrefix,insertMysmsSuffix,dbName;

    /**
     * Set to true when a tap leaves for another screen and set back to false in onResume.
     */
    boolean fromSearch;

    public MainActivity_2() {
        // The starting sort mode comes from the app-wide configuration, not from saved
        // preferences.
        sortMode = AppConfig.defaultSortMode;

        fromSearch = false;
    }

    //handler :
    private final Handler dbReadyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                int what = msg.what;
            } catch (Exception ignored) {
            }
            try {
                // Any message, whatever its what value, stores firstdb = 1, the same flag that
                // onCreate reads to decide whether to seed the database.
                prefs.edit().putInt("firstdb", 1).apply();
            } catch (Exception ignored) {
            }
        }
    };
    ProgressDialog loadingDialog;
    SeedDataSource seeder;
    private final Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message to this handler shows loadingDialog; the handler takes no account of the
            // message contents.
            loadingDialog.show();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, so the window and the layout inflated below use
        // the splash theme.
        setTheme(R.style.SplashThemeAppTheme);

        super.onCreate(savedInstanceState);

        try {
            appSettings = new PrefsManager();
            prefs = appSettings.getPrefs(this);
        } catch (Exception ignored) {
        }

        try {
            // The saved language is applied only when language support is switched on and the
            // saved state says a language is ready. This happens before setContentView, so the
            // layout inflates with that locale.
            if (AppConfig.languageMode==AppConfig.languageModeOn) {
                int languageState=prefs.getInt(PrefKeys.languageState,AppConfig.languageStateDefault);
                if (languageState==AppConfig.languageStateReady)
                {String language=prefs.getString(PrefKeys.language,PrefKeys.defaultLanguage);
                    appSettings.setLanguage(this, language);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            // A window feature has to be requested before any content view is set, so this call
            // stays above setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_main);

        try {

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // The toolbar is hidden, but it is still handed to the drawer toggle; the drawer is
            // opened through the menu button below instead.
            toolbar.setVisibility(View.GONE);
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.app_name, R.string.app_name);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            NavigationView navigationView = findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
        } catch (Exception ignored) {
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DrawerLayout drawer = findViewById(R.id.drawer_layout);
                // Each tap flips the drawer: it opens when closed and closes when open.
                if (!drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.openDrawer(GravityCompat.START);
                }
                else {
                    drawer.closeDrawer(GravityCompat.START);
                }
                try {
                    Bundle arge = new Bundle();
                    // Analytics logging sits in its own try so that a null or failing analytics
                    // instance cannot stop the drawer toggle.
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-main_menu");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "main_menu");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, arge);
                } catch (Exception ignored) {
                }
            }
        });

        /*search*/
        FloatingActionButton fab_search=findViewById(R.id.fabSearch);
        fab_search.setOnClickListener((View view) -> {
            // Leaving for search also clears the current selection, so selectedId goes back to -1
            // before the favourites button can pass it on.
            fromSearch =true;
            selectedId=-1;

            try {
                Intent myInte = new Intent(getApplicationContext(), MsearchActivity.class);
                myInte.putExtra("img", 300);
                // These are the same extras as nav_search, and the two must be kept in step.
                myInte.putExtra("id",-1000);
                myInte.putExtra("interest", 0);
                myInte.putExtra("title", "all");
                startActivity(myInte);
            } catch (Exception ignored) {
            }
            /*analytics*/
            try {
                Bundle arge = new Bundle();
                arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-search");
                arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "search");
                arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, arge);
            } catch (Exception ignored) {
            }
            /*analytics*/
        });
        /*search*/

        /*fav*/
        FloatingActionButton fab_fave=findViewById(R.id.fabFave);
        fab_fave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromSearch =true;
                // Passes selectedId, which is -1 until a category has been tapped; the favourites
                // button sets fromSearch but does not reset the selection.
                Intent myInte = new Intent(getApplicationContext(), MsmsFavActivity.class);
                myInte.putExtra("img", "im100");
                myInte.putExtra("id",selectedId);
                myInte.putExtra("interest", 1);
                myInte.putExtra("title", getString(R.string.drawermenu8));
                startActivity(myInte);
            }
        });
        /*fav*/

        loadingBar = findViewById(R.id.progressBar);
        // The bar starts at 5 out of 100 so the user sees progress before the seed task reports
        // its first step.
        loadingBar.setVisibility(View.VISIBLE);
        loadingBar.setMax(100);
        loadingBar.setProgress(5);
        circleProgress=findViewById(R.id.progressBar_circle);
        progressInfoText =findViewById(R.id.progressBar_circle_text_info);

        // first run fills the database, later runs only load the categories
        if (prefs.getInt("firstdb",0)==0) {
            try {
                // Seeding runs on a background thread; it calls loadCategories itself when it
                // succeeds, so only the non-seeding branch loads the list here.
                new DatabaseSeedTask().execute("");
            }catch (Exception ignored){}
        }else{
            // On later runs the bar is hidden at once, because there is no seed progress to show.
            loadingBar.setVisibility(View.GONE);
            //load cat:
            loadCategories();

        }

        // Activity-level SQL fragments; DatabaseSeedTask declares its own fields with these names
        // and fills them in its onPreExecute, so it does not read these.
        insertMysmsPrefix="INSERT INTO mysms (_id, matn , cat_id , liked , deleted , sended , shared  , ready ) VALUES ( ";
        insertMysmsSuffix=" , 0 , 0 , 0 , 0 , 0 );";

        dbName ="db";
        seeder=new SeedDataSource();

        /*policy*/
        PolicyDialog polobj = new PolicyDialog();
        // The policy dialog is shown on every start; showing or suppressing it is left to
        // PolicyDialog.
        polobj.showOnStart(this);
        /*policy*/

        //Initial the FirebaseAnalytics
        try {
            this.analytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception ignored) {
        }
        try {
            // Records this activity's class name as the current screen for analytics.
            analytics.setCurrentScreen(this, MainActivity_2.class.getSimpleName(), null);
        } catch (Exception ignored) {
        }
        /*analytics*/
        try {
            // The market string is looked up by name at run time. If no such resource exists, the
            // id is 0, getString throws, the catch swallows it and the user property is left
            // unset.
            int id = this.getResources().getIdentifier("market", "string", this.getPackageName());
            String market=this.getResources().getString(id);
            analytics.setUserProperty("market", market);
        }catch (Exception ignored){}
        /*analytics*/
        setupMyAppBanner(this);
    }

    // load a specific page of items into a local in-memory list.
    private void loadPage(int page) {
        // Pages are fixed windows of categories. With pageSize 25, page 2 covers indexes 50
        // through 74; if there are 60 categories, indexes 50 to 59 are added, index 60 sets
        // allLoaded and breaks, and the list is refreshed.
        for (int i = 0; i < pageSize; i++) {
            final int idx = page * pageSize + i;

            // idx + 1 <= size is the same test as idx < size, so it holds only for indexes that
            // exist in categories.
            if ((idx+1)<=categories.size()) {
                final ListItem it = new ListItem(categories.get(idx).id + "", categories.get(idx).id, categories.get(idx).interest, categories.get(idx).title,categories.get(idx).img, ItemType.ITEM);
                items.add(it);
            } else {
                // The first time an index runs past the end, the page still finishes and
                // refreshes. A later call that runs past the end returns here at once, without
                // resetting loading and without refreshing.
                if (!allLoaded) {
                    allLoaded = true;
                } else {
                    return;
                }
                break;
            }
        }
        loading = false;
        refreshAdapter();
    }

    private void refreshAdapter() {
        // Posting hands the list to the adapter after the current callback, such as onScrolled,
        // has returned, instead of changing adapter data in the middle of a scroll callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(items);
            }
        });
    }

    private void loadCategories(){
     // The task reads the table on a background thread and calls showCategories or
     // showErrorCategory on the UI thread when it is done.
     new CategoryLoadTask().execute("");
    }

    private void showCategories() {
        // setupRecycler builds a new adapter and scroll listener, so it must run before loadPage
        // uses recyclerView and adapter.
        setupRecycler();
        loadPage(0);
    }

    private void setupRecycler() {
        recyclerView = findViewById(R.id.rvItems);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // A tap stores the category's id, image code, interest and title in the activity fields
        // and then opens the detail screen through openExplain.
        adapter = new CategoryAdapter(this, (id, img, interest, title) -> {
            fromSearch = true;
            selectedId = id;
            imgCode = img;
            interestLevel = interest;
            selectedTitle = title;
            // pageNumber receives the category id.
            pageNumber = id;
            openExplain(id, imgCode, interestLevel, title);
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls never trigger paging; only downward or zero-distance scrolls are
                // checked.
                if (dy<0) {
                    return;
                }
                final int visibleItemCount = layoutManager.getChildCount();
                final int totalItemCount = layoutManager.getItemCount();
                final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // near the end of the list: append the next page
                if (!loading && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                        && firstVisibleItemPosition >= 0 && totalItemCount >= pageSize) {
                    // Loads when the last visible row reaches the end. For example, with 25 rows,
                    // 7 visible and the first visible at 18, 7 + 18 >= 25 loads the next page.
                    // Because totalItemCount must be at least pageSize, a list shorter than one
                    // page never pages.
                    loadPage(++currentPage);
                }
            }
        });
    }

    /**
     * Reads every category row into categories on a background thread, then shows them or an error
     * row on the UI thread.
     */
    private class CategoryLoadTask extends AsyncTask<String, Integer, String> {

        String query;
        SQLiteDatabase db;
        String[] titles = null;
        /**
         * Placeholder total that is replaced by the cursor's row count as soon as the query
         * returns rows.
         */
        int totalCount = 94000;

        @Override
        protected void onPreExecute() {
            // Most-opened categories come first, because openExplain raises a row's interest each
            // time that category is opened.
            query="SELECT _id,interest, title,img FROM category order by interest DESC;";
            // The database is fetched in onPreExecute, on the UI thread, before doInBackground
            // uses it.
            db = AppDatabase.getDatabase(MainActivity_2.this);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            try {
                int percent = values[0] * 100 / totalCount;
            } catch (Exception ignored) {
            }
        }

        @Override
        protected String doInBackground(String... titlesId) {
         try {

             categories=new ArrayList<>();
             // The stored title column is not used; titles are taken from this resource array,
             // indexed by the category _id. The seeder stores _id values 0, 1, 2 and so on,
             // matching the array's positions.
             titles = getResources().getStringArray(R.array.array_category_title);
             Cursor cursor = db.rawQuery(query,null);
             if (cursor!=null) {
                 if (cursor.moveToFirst()) {
                     if (cursor.getCount() > 0) {
                         totalCount = cursor.getCount();
                         int curi=0;
                         do {
                             // Category receives id, interest, title and img, in that order, from
                             // columns 0 and 1, the title array, and column 3.
                             categories.add(new Category( cursor.getInt(0), cursor.getInt(1), titles[cursor.getInt(0)],cursor.getInt(3)));
                             curi++;
                             try {
                                 publishProgress(curi);
                             } catch (Exception ignored) {
                             }
                         } while (cursor.moveToNext());
                     }   else {
                         // An empty table gets this filler entry here and again below.
                         categories.add(new Category(1000, 0,"\n\n\n\n\n\n",1000));

                     }
                 }
                 cursor.close();
             }
             // Appended after any rows on every successful path, so the list always ends with a
             // filler row whose id and img are 1000.
             categories.add(new Category(1000, 0,"\n\n\n\n\n\n",1000));

             return "ok";
         }catch (Exception ignored){
             // On failure, categories keeps whatever rows were added before the exception, but
             // onPostExecute shows only the error row.
             return "errroo";
         }

         }

        @Override
        protected void onPostExecute(String result) {
            try {
                loadingBar.setVisibility(View.GONE);
                progressInfoText.setVisibility(View.GONE);
                circleProgress.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }

            // Only the exact result "ok" shows the list; every other result replaces it with the
            // error row.
            if(result!=null && result.length()>1 && result.equals("ok"))
            {
                showCategories();
                Toast.makeText(getApplicationContext(), R.string.sttrii, Toast.LENGTH_LONG).show();
            }
            else
            {
                //error:
                Toast.makeText(getApplicationContext(), R.string.sttrerrorrii, Toast.LENGTH_LONG).show();
                showErrorCategory();
            }
        }
    }

    /*category seeder*/
    @SuppressLint("StaticFieldLeak")
    private class DatabaseSeedTask extends AsyncTask<String, Integer, String> {

        SQLiteDatabase db;
        String insertCategoryPrefix,insertMysmsPrefix,insertMysmsSuffix,dbName;
        String[] categoryIds = null,rows=null;
        int DB_TASK_STEPS=8,DB_TASK_STEPS_category=94000;
        String st_split ="",st_split2 ="";


        /**
         * The seed task runs only on first launch. It rewrites the category table from a resource
         * array in one transaction, then inserts mysms rows from the numbered assets in a second
         * transaction, and publishes a running count that is shown as a percentage.
         */
        @Override
        protected void onPreExecute() {
            //settings:
            insertCategoryPrefix="INSERT INTO category (_id, title, interest,img) VALUES ( ";
            insertMysmsPrefix="INSERT INTO mysms (_id, matn , cat_id , liked , deleted , sended , shared  , ready ) VALUES ( ";
            insertMysmsSuffix=" , 0 , 0 , 0 , 0 , 0 );";
            db = AppDatabase.getDatabase(MainActivity_2.this);
            dbName ="db";
            // The resource holds the expected number of message records; doInBackground adds one
            // step per category so the percentage covers both phases.
            DB_TASK_STEPS_category = Integer.parseInt(getString(R.string.alltsr));
            // The asset loop starts at 1 and stops before DB_TASK_STEPS, hence the +1. A resource
            // value of 5 reads assets db1 through db5.
            DB_TASK_STEPS =Integer.parseInt(getString(R.string.alltsrdb))+1;
            // st_split separates records and st_split2 separates the fields within a record.
            st_split =getString(R.string.st_split);
            st_split2 =getString(R.string.st_split22);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            try {
                int step = values[0];
                // Multiplying before dividing keeps whole percents, for example 4550 * 100 / 9100
                // = 50. step * 100 stays within int range while step is below 21474837.
                int percent=(step * 100) / DB_TASK_STEPS_category;
                loadingBar.setProgress(percent);
            } catch (Exception ignored) {
            }
        }

        /**
         * Returns "ok" only when both transactions commit. Any failure on a whole asset rolls back
         * all message inserts, while the categories committed earlier stay in place.
         */
        @Override
        protected String doInBackground(String... titlesId) {

            // Each read fills at most 40 * 1024 = 40960 chars. The reader decodes UTF-8 across
            // reads, and a record that a read cuts off is carried into the next one.
            char[] buffer = new char[40 * 1024];
            InputStream in = null;
            int curi=0;


            AssetReader assetReader = new AssetReader();
            try {
                //category
                categoryIds = getResources().getStringArray(R.array.array_category_id);
                // Raw SQL transaction statements group the category deletes and inserts so they
                // commit together.
                db.execSQL("begin transaction;");
                // categories that an unfinished earlier seed committed are replaced
                db.execSQL("DELETE FROM category;");
                // After this, the denominator covers the messages plus the categories, matching
                // curi, which counts both.
                DB_TASK_STEPS_category += categoryIds.length;
                for (int i = 0; i < categoryIds.length; i++) {
                    rows=categoryIds[i].split(",");
                        // The row's position in the array becomes _id, the title is left empty,
                        // the second field becomes img and the third becomes interest, after
                        // spaces are removed. A field that does not parse throws, which jumps to
                        // the error return below.
                        String query = insertCategoryPrefix +i+",''" + "," + Integer.parseInt(rows[2].replace(" ", "")) + "," + Integer.parseInt(rows[1].replace(" ", "")) + ");";
                        db.execSQL(query);
                        curi++;
                    try {
                        publishProgress(curi);
                    } catch (Exception ignored) {
                    }
                }
                // Categories are committed before the message phase, and the message inserts begin
                // a new transaction right away.
                db.execSQL("commit transaction;");
                db.execSQL("begin transaction;");

            } catch (Exception ignored) {
                // Returning here leaves the first transaction open, and the mysms table is not
                // touched.
                return "errroo";
            }

            // message files db1 .. db(n)
                for (int i = 1; i < DB_TASK_STEPS; i++) {

                    try {
                        // Assets are named dbName followed by the index, for example db1, and each
                        // one is read fully into memory before it is decoded.
                        byte[] dataBytes = assetReader.readAsset(dbName + i, MainActivity_2.this);
                        in = new ByteArrayInputStream(dataBytes);
                    } catch (Exception e) {
                        // A missing or unreadable asset discards every message inserted in this
                        // run, including rows from earlier files.
                        db.execSQL("rollback transaction;");
                        return "errroo";
                    }

                    try {
                        String str = "";
                        int count = 0;
                        // Each asset gets a fresh reader and an empty carry string, so a record
                        // never spans two files. A file's last record is stored only when the file
                        // ends with the separator.
                        Reader reader = new InputStreamReader(in, "utf-8");

                        // read returns how many chars it filled, and -1 once the in-memory copy of
                        // the file is used up. Only the first count chars of the buffer belong to
                        // this chunk.
                        while ((count = reader.read(buffer, 0, buffer.length)) != -1) {
                            // str holds the carried partial record plus the new chunk, so a record
                            // split across two reads is joined before parsing.
                            str = str + new String(buffer, 0, count);

                            // String.split takes a regular expression and drops trailing empty
                            // strings. If the separator were ;, "a;b;c" gives three parts and only
                            // a and b are stored now, while "a;b;" gives two parts and both are
                            // stored.
                            String[] lines = str.split(st_split);
                            // the last record of a chunk is only complete when the chunk ends with the separator
                            int loopLength = lines.length - 1;
                            if (str.endsWith(st_split)) {
                                loopLength = lines.length;
                            }

                            for (int i2 = 0; i2 < loopLength; i2++) {
                                try {
                                    // Fields are _id, the message text and cat_id. A record with
                                    // fewer than three fields throws here and is skipped by the
                                    // outer catch.
                                    String[] fields = lines[i2].split(st_split2);
                                    String _id = fields[0];
                                    String matn = fields[1];
                                    String cat_id = fields[2];
                                    try {
                                        // Turning double quotes into carriage returns and then
                                        // deleting carriage returns strips both kinds of character
                                        // from the id; the newline removal that follows strips
                                        // line breaks left by the record split.
                                        _id = _id.replace('"', '\r').replace("\r", "");
                                        _id = _id.replace("\n", "");
                                        cat_id = cat_id.replace('"', '\r').replace("\r", "");
                                        cat_id = cat_id.replace("\n", "");
                                        cat_id = cat_id.replace(" ", "");
                                        // Parsing the id with its spaces removed checks that it is
                                        // numeric before the query is built.
                                        Integer.parseInt(_id.replace(" ", ""));
                                        // matn is placed into the VALUES list exactly as read, so
                                        // the text field must already be a valid SQL literal. The
                                        // suffix fills liked, deleted, sended, shared and ready
                                        // with 0.
                                        String query2 = insertMysmsPrefix + Integer.parseInt(_id) + "," + matn + "," + Integer.parseInt(cat_id) + insertMysmsSuffix;
                                        db.execSQL(query2);
                                    } catch (Exception ee) {
                                        // A record that fails to parse or insert is skipped
                                        // without ending the run.
                                        ee.toString();
                                    }

                                } catch (Exception ex) {
                                    ex.toString();
                                }
                                // Skipped records are counted too, so the progress total moves
                                // once per record read, whether or not it was stored.
                                curi++;
                                try {
                                    publishProgress(curi);
                                } catch (Exception ignored) {
                                }
                            }
                            // the unfinished last record is read again with the next chunk
                            str = loopLength < lines.length ? lines[lines.length - 1] : "";
                        }
                    } catch (Exception ex) {
                        // A decoding failure on any asset discards all message inserts from this
                        // run, like a read failure.
                        db.execSQL("rollback transaction;");
                        return "errroo";
                    }

                }

            try {
                // Every message from every asset is committed at once here, after the loop.
                db.execSQL("commit transaction;");
                if (in!=null) {
                    in.close();
                }
            } catch (Exception ex) {
                return "errroo";
            }
            return "ok";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The bar is set to full and then hidden, whether the run succeeded or not.
                loadingBar.setProgress(100);
                loadingBar.setVisibility(View.GONE);
                progressInfoText.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }

if(result!=null && result.length()>1 && result.equals("ok"))
{
    // firstdb is set only after a full "ok" run, so any failed run is seeded again on the next
    // launch, which replaces the categories that the failed run committed.
    prefs.edit().putInt("firstdb",1).apply();
    // Loading starts only after firstdb is saved, so the list is read from a table that is already
    // filled.
    Toast.makeText(getApplicationContext(), R.string.sttrii, Toast.LENGTH_LONG).show();
    //load cat:
    loadCategories();

}
else
{
    //error:
    Toast.makeText(getApplicationContext(), R.string.sttrerrorrii, Toast.LENGTH_LONG).show();

// On failure, the list shows a single error row instead of categories.
showErrorCategory();

}

        }
    }


    /**
     * Replaces categories with one row that carries the error text, then builds the list exactly
     * as a successful load would.
     */
    private void showErrorCategory() {
        try {
            categories = new ArrayList<>();
            categories.add(new Category(1000, 0,getString(R.string.sttrerrorrii),1000));
        } catch (Exception ignored) {
        }

        setupRecycler();
        loadPage(0);
    }

    ///my apps:
private void setupMyAppBanner(Activity activity) {
    /*image*/
    try {
        // Glide shows the placeholder while the drawable loads and the error drawable if loading
        // fails.
        ShapeableImageView image = findViewById(R.id.image_title);
        Glide
                .with(activity)
                .load(R.drawable.myapp_applock)
                .placeholder(R.drawable.baseline_loading_placeholder_24)
                .error(R.drawable.list_item_category_background)
                .into(image);
          /* image end */
    } catch (Exception ignored) {
    }
    /*install btn*/
    try {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner and its install button share one listener that opens the store page
                // for a fixed package name.
                new StoreOpener(activity, "com.example.AppLocker");
            }
        };
        LinearLayout layout = findViewById(R.id.myapp);
        MaterialButton btn = findViewById(R.id.myappInstallButton);
        btn.setOnClickListener(listener);
        layout.setOnClickListener(listener);
    } catch (Exception ignored) {
    }
    /*install btn*/

}



    @Override
    public void onBackPressed() {

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first; only a back press with the drawer closed
        // reaches the policy dialog.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            /*policy*/
            PolicyDialog polobj = new PolicyDialog();
            // super.onBackPressed is not called, so closing the activity on back is left to
            // showOnExit.
            polobj.showOnExit(this);
            /*policy*/
        }
    }

    /*menu*/


    @SuppressLint("NonConstantResourceId")
    @SuppressWarnings("StatementWithEmptyBody")

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int itemId = item.getItemId();
        // One bundle is shared by all branches; the branch fills it, and a single logEvent after
        // the switch sends it.
        Bundle arge = new Bundle();

        switch (itemId) {
            case R.id.nav_add_sms:
                Intent myInte = new Intent(getApplicationContext(), MsmsMyAddActivity.class);
                myInte.putExtra("img", "im200");
                // The id extra here is the menu item's resource id, not a category id.
                myInte.putExtra("id", itemId);
                myInte.putExtra("interest", 1);
                myInte.putExtra("title", getString(R.string.drawermenu9));
                startActivity(myInte);
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_add_sms");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_add_sms");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/

                break;
            case R.id.nav_deleted_list:
                Intent deletedIntent = new Intent(getApplicationContext(), MsmsDeletedActivity.class);
                deletedIntent.putExtra("img", "im500");
                deletedIntent.putExtra("id", itemId);
                deletedIntent.putExtra("interest", 1);
                deletedIntent.putExtra("title", getString(R.string.drawermenu12));
                startActivity(deletedIntent);
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_deleted_list");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_deleted_list");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;
            case R.id.nav_sended_list:
                Intent myIntent2 = new Intent(getApplicationContext(), MsmsSendedActivity.class);
                myIntent2.putExtra("img", "im300");
                myIntent2.putExtra("id", itemId);
                myIntent2.putExtra("interest", 1);
                myIntent2.putExtra("title", getString(R.string.drawermenu11));
                this.startActivity(myIntent2);
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_sended_list");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_sended_list");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;
            case R.id.nav_share_list:
                Intent myIntent3 = new Intent(getApplicationContext(), MsmsSharedActivity.class);
                myIntent3.putExtra("img", "im400");
                myIntent3.putExtra("id", itemId);
                myIntent3.putExtra("interest", 1);
                myIntent3.putExtra("title", getString(R.string.drawermenu10));
                this.startActivity(myIntent3);
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_share_list");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_share_list");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;
            case R.id.nav_favorite:
                Intent myIntent4 = new Intent(getApplicationContext(), MsmsFavActivity.class);
                myIntent4.putExtra("img", "im100");
                myIntent4.putExtra("id", itemId);
                myIntent4.putExtra("interest", 1);
                myIntent4.putExtra("title", getString(R.string.drawermenu8));
                this.startActivity(myIntent4);
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_favorite");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_favorite");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;

            case R.id.nav_sources:
                Intent myIntent33 = new Intent(this, sources_Activity.class);
                this.startActivity(myIntent33);
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_sources");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_sources");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;
            case R.id.nav_settings:
                // Settings and language open the same settings screen and differ only in the
                // analytics tags.
                startActivity(new Intent(MainActivity_2.this, MsettingActivity.class));
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_settings");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_settings");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;
            case R.id.nav_language:
                startActivity(new Intent(MainActivity_2.this, MsettingActivity.class));
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_language");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_language");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;

            case R.id.nav_other_app:
                // The helpers in this and the next two branches do their work in their
                // constructors, so nothing keeps the instance.
                new OtherAppsOpener(this);
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_other_app");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_other_app");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;
            case R.id.nav_present_to_other:
                new ShareAppHelper(this);
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_present_to_other");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_present_to_other");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;
            case R.id.nav_comment:
                new StoreOpener(this);
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_comment");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_comment");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;
            case R.id.nav_free:
                showFreeAppDialog();
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_free");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_free");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;

            case R.id.nav_email:
                Intent intemail = new Intent(Intent.ACTION_SEND);
                intemail.setType("message/rfc822");
                // The recipient is looked up by the resource name email at run time, not through a
                // generated R field.
                intemail.putExtra(Intent.EXTRA_EMAIL, new String[]{this.getResources().getString(this.getResources().getIdentifier("email", "string", this.getPackageName()))});
                intemail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email1));
                intemail.putExtra(Intent.EXTRA_TEXT, getString(R.string.email2));
                try {
                    // If no app can handle the send intent, a message dialog is shown instead of
                    // failing.
                    startActivity(Intent.createChooser(intemail, getString(R.string.email3)));
                } catch (ActivityNotFoundException ignored) {
                    MessageDialog msg = new MessageDialog();
                    msg.showMessage(MainActivity_2.this, getString(R.string.email4));
                }
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_email");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_email");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;

            case R.id.nav_search:
                try {
                    Intent intser = new Intent(getApplicationContext(), MsearchActivity.class);
                    // Same extras as the search button in onCreate, but this branch does not touch
                    // fromSearch or selectedId.
                    intser.putExtra("img", 300);
                    intser.putExtra("id",-1000);
                    intser.putExtra("interest", 0);
                    intser.putExtra("title", "all");
                    startActivity(intser);
                } catch (Exception ignored) {
                }

                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_search");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_search");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;

            case R.id.nav_privacy_policy:
                PolicyDialog polobj = new PolicyDialog();
                // The privacy branch tags its event with its own content type rather than
                // btn_nav_menu.
                polobj.showPrivacyPolicy(this);
                /*analytics*/
                try {
                    arge.putString(FirebaseAnalytics.Param.ITEM_ID, "id-nav_privacy_policy");
                    arge.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_privacy_policy");
                    arge.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_privacy_policy");
                } catch (Exception ignored) {
                }
                /*analytics*/
                break;

            default:
                // unknown item: just close the drawer, nothing is logged
                ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
                return true;
        }//switch
        // Every known item reaches this point, so each logs exactly one select-content event and
        // then closes the drawer.
        try {
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, arge);
        } catch (Exception ignored) {
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }



    public void resumeAds() {
        // Ad calls here and in onPause and onDestroy are skipped while adView is null.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * The positive button opens the store page and records a user property; the negative button
     * only dismisses the dialog.
     */
    public void showFreeAppDialog(){
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dialog_free_app)
                .setMessage(getString(R.string.dialog_free1))
                .setIcon(R.drawable.sharp_cake_24)
                .setPositiveButton(getString(R.string.dialog_str_2), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1) {
                        //open the store page
                        new StoreOpener(MainActivity_2.this);
                            /*analytics*/
                        try {
                            // The property is set only when the store button is chosen.
                            analytics.setUserProperty("get_5_star_dilg_fre_app", "btn_CommentToApp");
                        } catch (Exception ignored) {
                        }
                            /*analytics*/
                        arg0.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.later), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        //do nothing and dismiss
                        arg0.dismiss();

                    }
                });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void clearSearchFlag() {
        // fromSearch is true only while a child screen opened from here is in front, because
        // onResume clears it on return.
        fromSearch = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads resume before the search flag is cleared; the two steps do not depend on each other.
        resumeAds();
        clearSearchFlag();
    }

    @Override
    public void onPause() {

        if (adView != null) {
            adView.pause();
        }
        // The ad view is paused before the superclass pause runs, and in onDestroy it is destroyed
        // before the superclass teardown.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * open explain:
     */
    public void openExplain(int id,int img,int interest,String title){
        //update db interest
        try{
        Cursor cursor;
        // The id is joined straight into the SQL text; the stored interest is read, increased by
        // one and written back.
        String query=" SELECT interest FROM category  where _id="+id+"  ";

            SQLiteDatabase db = AppDatabase.getDatabase(MainActivity_2.this);
        cursor = db.rawQuery(query,null);
        if (cursor!=null) {
            if (cursor.moveToFirst()) {
                int interest2=cursor.getInt(0);
                interest2++;
                // For example, a stored interest of 4 becomes 5, which moves the category up the
                // next time CategoryLoadTask sorts by interest.
                String query2=" update category set interest = +"+interest2+"  where _id="+id+"  ";
                AppDatabase.getDatabase(MainActivity_2.this).execSQL(query2);
            }
            // A failure to read or update is swallowed, so the detail screen still opens when the
            // count cannot be changed.
            cursor.close();
        }
        }catch (Exception ignored){}

        try {
            // The interest extra is the value the adapter passed in, from before this increment.
            Intent myIntent = new Intent(getApplicationContext(), MainActivity_Explain_2.class);
            myIntent.putExtra("img", img);
            myIntent.putExtra("id",id);
            myIntent.putExtra("interest", interest);
            myIntent.putExtra("title", title);
           startActivity(myIntent);
        } catch (Exception ignore) {
        }
    }

}
