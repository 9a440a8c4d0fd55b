/*
 * Lists the records under the "News" node of the Firebase Realtime Database, ordered by key, in a
 * RecyclerView through a FirebaseRecyclerAdapter that fills each row with the title, time, short
 * description and image. Tapping a row opens NewsWebView and passes the record's fields as intent
 * extras. Rows at positions 4, 8, 12 and so on show a banner ad, and every other row hides both
 * banner views. The activity fields admobBannerView and audienceNetworkContainer are shared by all
 * rows: ShowAd sets them and Ads_ reads them straight away. The adapter receives data only between
 * onStart and onStop.
 */
package com.velneno.soft.itbpalfapaybetaslip.News;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.velneno.soft.itbpalfapaybetaslip.MuskAds.MAds;
import com.velneno.soft.itbpalfapaybetaslip.R;
import com.squareup.picasso.Picasso;

public class NewsActivity extends AppCompatActivity {
    private DatabaseReference mDatabase;
    private RecyclerView mNewsRV;
    private FirebaseRecyclerAdapter<News, NewsViewHolder> mNewsRVAdapter;

    /**
     * Gap between ad rows. With the check in onBindViewHolder, an ad appears at each nonzero
     * multiple of this value.
     */
    private static final int ADAfter = 4;
    private int sizeOfList = 0;
    /// For Ads
    MAds mAds;
    AdView admobBannerView;
    com.facebook.ads.AdView audienceNetworkView;
    LinearLayout audienceNetworkContainer;
    boolean largeBanner = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        setTitle("News");

        mDatabase = FirebaseDatabase.getInstance().getReference().child("News");

        // Keeps the local copy of this node up to date even while no listener is attached.
        mDatabase.keepSynced(true);

        mNewsRV = findViewById(R.id.myRecycleView);

        final DatabaseReference newsRef = FirebaseDatabase.getInstance().getReference().child("News");
        Query newsQuery = newsRef.orderByKey();

        newsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                sizeOfList = (int)dataSnapshot.getChildrenCount();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        mNewsRV.hasFixedSize();
        mNewsRV.fling(0,6);

        mNewsRV.setLayoutManager(new LinearLayoutManager(this));

        // Each child of the key-ordered query is mapped to a News object, which the adapter hands
        // to onBindViewHolder.
        FirebaseRecyclerOptions newsOptions = new FirebaseRecyclerOptions.Builder<News>()
                .setQuery(newsQuery, News.class)
                .build();

        mNewsRVAdapter = new FirebaseRecyclerAdapter<News, NewsViewHolder>(newsOptions) {
            @Override
            protected void onBindViewHolder(final NewsViewHolder holder, int position, final News model) {
                holder.setTitle(model.getTitle());
                holder.setTimeDelay(model.getTimedelay());
                holder.setDesc(model.getDesc());
                holder.setImage(NewsActivity.this.getBaseContext(),model.getImage());


                // Position 8 gives 8 % 4 == 0 and 8 >= 4, so it shows an ad. Position 0 passes the
                // modulo test but fails the second check, and position 5 fails the first.
                if(position % ADAfter == 0 && position >=ADAfter){
                    holder.ShowAd(true);

                }else{
                    // Holders are recycled, so a holder that showed an ad must hide its banners
                    // when it is rebound to a row without one.
                    holder.ShowAd(false);
                }
                // The listener captures the model from this bind, and each rebind replaces it, so
                // a tap always opens the row's current record.
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String id = model.getUrl();
                        String title_final = model.getTitle();
                        String longdesc = model.getLongdesc();
                        String image = model.getImage();
                        String timedelay = model.getTimedelay();

                        // The extra keys must match those read in NewsWebView.onCreate. The "id"
                        // extra carries the record's url.
                        Intent intent = new Intent(getApplicationContext(), NewsWebView.class);

                        intent.putExtra("id",id);
                        intent.putExtra("time",timedelay);
                        intent.putExtra("title",title_final);
                        // Turns literal backslash-n sequences in the stored text into real line
                        // breaks. A record without longdesc passes null on.
                        intent.putExtra("longdesc",longdesc == null ? null : longdesc.replace("\\n","\n"));
                        intent.putExtra("image",image);
                        NewsActivity.this.startActivity(intent);


                    }
                });
            }

            @Override
            public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view;

                    view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.news_row, parent, false);

                    return new NewsViewHolder(view);


            }
        };

        mNewsRV.setAdapter(mNewsRVAdapter);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter attaches its query listener here and detaches it in onStop, so the list
        // stays live only while the activity is visible.
        mNewsRVAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        mNewsRVAdapter.stopListening();
    }

    /**
     * This is an inner (non-static) class, so ShowAd can write the activity's banner fields and
     * call Ads_.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        View mView;
        public NewsViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }


        /**
         * Each setter looks up its view again on every bind rather than caching it in the holder.
         */
        public void setTimeDelay(String timeDelay) {
            TextView post_date = mView.findViewById(R.id.date_of_post);
            post_date.setText(timeDelay);
        }
        public void setTitle(String title) {
            TextView post_title = mView.findViewById(R.id.post_title);
            post_title.setText(title);
        }

        public void setDesc(String desc) {
            TextView post_desc = mView.findViewById(R.id.post_desc);
            post_desc.setText(desc);
        }
        public void setImage(Context ctx, String image) {
            ImageView post_image = mView.findViewById(R.id.post_image);
            // Picasso loads the image URL into the row and shows the no_image_found drawable if
            // the load fails.
            Picasso.with(ctx).load(image).error(R.drawable.no_image_found).into(post_image);
        }

        public void ShowAd(boolean show){

            // These are assigned before Ads_ runs, so the MAds it builds gets this row's banner
            // views.
            admobBannerView = mView.findViewById(R.id.adView_screen_news);
            audienceNetworkContainer= mView.findViewById(R.id.audience_banner_container_screen_news);
            if(show)
            Ads_(200);
            else{
                admobBannerView.setVisibility(View.GONE);
                audienceNetworkContainer.setVisibility(View.GONE);

            }

        }
    }
    /**
     * Builds an MAds from the banner views the calling row has just set, then posts a delayed
     * runnable of time milliseconds to a Handler on the calling thread. When the resource
     * firstadmob equals 1, the runnable loads the AdMob banner; otherwise it loads the Audience
     * Network banner.
     */
    void Ads_(int time) {

        // Each row's runnable keeps its own MAds, as mAds may be replaced by another row within the delay.
        final MAds ads = mAds = new MAds(getApplicationContext(), admobBannerView, audienceNetworkContainer, largeBanner);
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if(getResources().getInteger(R.integer.firstadmob) == 1){
                    ads.LoadAdmobBanner();
                }else{
                    ads.LoadAudienceNetworkBanner();
                }
            }
        }, time);
    }
}
