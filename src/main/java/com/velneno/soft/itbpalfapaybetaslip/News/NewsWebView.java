/*
 * Shows the full text of one news item from the extras that NewsActivity sends: title, time, long
 * description and image, with a banner ad loaded 200 ms after creation. The options menu steps the
 * description's text size by one between 5 and 12. Each step is saved to the private "TextSetting"
 * preferences, and onCreate applies the saved value when the screen opens again. Sizes are kept in
 * dp and converted with pxFromDp before being applied.
 */
package com.velneno.soft.itbpalfapaybetaslip.News;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.velneno.soft.itbpalfapaybetaslip.MuskAds.MAds;
import com.velneno.soft.itbpalfapaybetaslip.R;
import com.squareup.picasso.Picasso;

public class NewsWebView extends AppCompatActivity {
    WebView myWebView;
    /**
     * Holds the record's URL, which webViewMy loads as the page address.
     */
    String id;
    String title;
    String longdesc;
    String image;
    String time;
    TextView descTxt;

    private ProgressBar progressBar;
    //For Text size Save type
    SharedPreferences sharedPref;
    SharedPreferences.Editor editor;
    /**
     * In dp, and converted by pxFromDp before use. The default of 6 matches the fallback in
     * LoadSavedTextSize.
     */
    float txtSize = 6;

    MAds mAds;
    AdView admobBannerView;
    com.facebook.ads.AdView audienceNetworkView;
    LinearLayout audienceNetworkContainer;
    boolean largeBanner = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_web_view);
        // Ads_ looks up the banner views, so it can run only after setContentView.
        Ads_(200);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);



        // getSupportActionBar returns the toolbar just passed to setSupportActionBar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("News");

        Bundle bundle = getIntent().getExtras();

        id = bundle.getString("id");
        title = bundle.getString("title");
        longdesc = bundle.getString("longdesc");
        image = bundle.getString("image");
        time = bundle.getString("time");

        loadNews();
        // Must follow loadNews, which assigns descTxt. The saved size then overrides the default
        // size applied there.
        LoadSavedTextSize();
    }

    void loadNews(){


        TextView titleTxt = findViewById(R.id.post_title_final);
        descTxt = findViewById(R.id.post_desc_final);
        TextView timeTxt = findViewById(R.id.post_time_final);


        titleTxt.setText(title);
        descTxt.setText(longdesc);
        timeTxt.setText(time);
        ImageView imageView = findViewById(R.id.post_image_final);
        Picasso.with(NewsWebView.this).load(image).error(R.drawable.no_image_found).into(imageView);

        // setTextSize(float) reads its argument as sp, so the dp-to-px value is used as sp. For
        // example, txtSize 6 at density 2.0 gives 12 sp.
        descTxt.setTextSize(pxFromDp(txtSize, this));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.option_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Multiplies by the display density. For example, 6 dp at density 3.0 gives 18.
     */
    public static float pxFromDp(float dp, Context context){
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Stores the size as an int under "textSize" in the same file and key that LoadSavedTextSize
     * reads.
     */
    void SaveTextSize(int size){
        // commit writes synchronously on the UI thread.
        sharedPref = getSharedPreferences("TextSetting", Context.MODE_PRIVATE);
        editor = sharedPref.edit();

        editor.putInt("textSize", size);
        editor.commit();
    }

    void LoadSavedTextSize(){
        sharedPref = getSharedPreferences("TextSetting", Context.MODE_PRIVATE);

        // Falls back to 6 when no size has been saved yet.
        txtSize = sharedPref.getInt("textSize",6);

        descTxt.setTextSize(pxFromDp(txtSize, this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.decrease_text_size) {
            // At 5, nothing changes or is saved, but the current size is still reapplied below.
            if(txtSize > 5){
                txtSize = txtSize - 1;
                SaveTextSize((int)txtSize);
            }
            descTxt.setTextSize(pxFromDp(txtSize, this));


            return true;
        }
        if (id == R.id.increase_text_size) {
            // At 12 the size stays the same. Menu steps keep the stored value within 5 to 12.
            if(txtSize < 12){
                txtSize = txtSize + 1;
                SaveTextSize((int)txtSize);
            }

            descTxt.setTextSize(pxFromDp(txtSize, this));


            return true;
        }

        // Any other item, including the toolbar's up arrow, is left to the default handling.
        return super.onOptionsItemSelected(item);
    }
    /**
     * Enables JavaScript and loads id as a URL. The second setWebViewClient call replaces the
     * plain client with one that shows the progress bar while a page loads, then sets the page's
     * own title when it finishes.
     */
    void webViewMy(){
        progressBar = findViewById(R.id.pro);

        myWebView = findViewById(R.id.webView);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl(id);
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
                NewsWebView.this.setTitle("Loading...");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                NewsWebView.this.setTitle(view.getTitle());


            }
        });

    }

    /**
     * Looks up the banner views, so it must run after setContentView.
     */
    void InitializeVariables(){
        admobBannerView = findViewById(R.id.adView_screen_web);
        audienceNetworkContainer= findViewById(R.id.audience_banner_container_screen_web);

    }
    /**
     * Builds an MAds from the banner views, then after time milliseconds loads the AdMob banner
     * when firstadmob equals 1, or the Audience Network banner otherwise.
     */
    void Ads_(int time) {
        InitializeVariables();

        mAds = new MAds(getApplicationContext(), admobBannerView, audienceNetworkContainer, largeBanner);
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if(getResources().getInteger(R.integer.firstadmob) == 1){
                    mAds.LoadAdmobBanner();
                }else{
                    mAds.LoadAudienceNetworkBanner();
                }
            }
        }, time);
    }
}
