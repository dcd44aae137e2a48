/*
 * Builds the home page feed. Each DMultiItem carries a view type, the constructor ties each type
 * to a layout, and convert sends the holder to the binder for that type. Binders read the module's
 * title, more flag, layout string and a data list of maps keyed by names such as cover, jump,
 * title, code, id and url. They fill grids, horizontal lists, image rows or a banner through
 * nested adapters. The banner binder stores its data in mBannerList, which BannerClickListener
 * later reads by page position. Taps open a book list, book detail or web page activity.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;
import com.to.aboomy.pager2banner.ScaleInTransformer;
import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.homeData.DHomeLayoutBean;
import com.evnetia.beenovel.common.NoDoubleClickListener;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.model.BookPictureManager;
import com.evnetia.beenovel.ui.activity.BookDetailActivity;
import com.evnetia.beenovel.ui.activity.BookListActivity;
import com.evnetia.beenovel.ui.activity.JsBridgeActivity;
import com.evnetia.beenovel.ui.home.model.DHomeLayoutMultiItem;
import com.evnetia.beenovel.ui.home.model.DMultiItem;
import com.evnetia.beenovel.utils.MEventEnums;
import com.evnetia.beenovel.utils.MEventUtils;
import com.evnetia.beenovel.utils.ScreenUtils;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;
import com.evnetia.beenovel.view.recyclerview.madapter.BaseMultiItemQuickAdapter;
import com.evnetia.beenovel.view.recyclerview.madapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuickLayoutAdapter extends BaseMultiItemQuickAdapter<DMultiItem, BaseViewHolder> {

    /**
     * Holds the data of the most recently bound banner, and BannerClickListener maps a page
     * position back to its entry here. It stays null until a banner is bound, and each later
     * banner bind replaces it.
     */
    List<Map<String,Object>> mBannerList =null;

    /**
     * Types that share a layout differ only in how convert fills it. For example, 11 to 14, 17, 20
     * and 21 all use the two-grid layout, each with its own header count and styles.
     */
    public QuickLayoutAdapter(Context context, List<DMultiItem> data) {
        super(data);
        // 绑定 layout 与 type
        addItemType(1, R.layout.home_item_banner);
        addItemType(2, R.layout.home_item_navi);
        addItemType(12, R.layout.home_item_g_1x2);
        addItemType(11, R.layout.home_item_g_1x2);
        addItemType(13, R.layout.home_item_g_1x2);
        addItemType(14, R.layout.home_item_g_1x2);
        addItemType(3, R.layout.home_item_scroll);
        addItemType(4, R.layout.home_item_e_3x1);
        addItemType(16, R.layout.home_item_e_3x1);
        addItemType(5, R.layout.home_item_e_3x1);
        addItemType(6, R.layout.home_item_e_2x2);
        addItemType(7, R.layout.home_item_e_1);
        addItemType(8, R.layout.home_item_3);
        addItemType(9, R.layout.home_item_2);
        addItemType(10, R.layout.home_item_1);
        addItemType(17, R.layout.home_item_g_1x2);
        addItemType(20, R.layout.home_item_g_1x2);
        addItemType(21, R.layout.home_item_g_1x2);
        addItemType(19, R.layout.home_item_scroll);
        addItemType(18, R.layout.home_item_e_3x1);
        addItemType(15, R.layout.home_item_e_1x1);
    }

    /**
     * Dispatches by view type. The numeric arguments are the column count and grid style and, for
     * itemSingleX, also the header entry count and header grid style. Every handled case casts to
     * DHomeLayoutMultiItem, so an item of another class with one of these types throws
     * ClassCastException. Unlisted types fall to default and bind nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, DMultiItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                itemHomeBanner(helper, (DHomeLayoutMultiItem) item);
                break;
            case 2:
                itemNavi(helper, (DHomeLayoutMultiItem) item);
                break;
            case 3:
                itemScroll(helper, (DHomeLayoutMultiItem) item);
                break;
            case 4:
            case 16:
                // Types 4 and 16 bind alike, as a one-column grid in style 1.
                itemLayoutC1(helper, (DHomeLayoutMultiItem) item,1,1,10);
                break;
            case 5:
                itemLayoutC1(helper, (DHomeLayoutMultiItem) item,2,4,10);
                break;
            case 6:
                itemLayoutC1(helper, (DHomeLayoutMultiItem) item,3,5,6);
                break;
            case 7:
                itemLayoutC1(helper, (DHomeLayoutMultiItem) item,4,0,8);
                break;
            case 8:
                itemLayoutList3(helper, (DHomeLayoutMultiItem) item);
                break;
            case 9:
                itemHomeList2(helper, (DHomeLayoutMultiItem) item);
                break;
            case 10:
                itemHomeList1(helper, (DHomeLayoutMultiItem) item);
                break;
            case 11:
                // Type 11 puts one header entry in style 2, then lays the rest in a two-column
                // grid with style 4.
                itemSingleX(helper, (DHomeLayoutMultiItem) item,2,4,1,2);
                break;
            case 12:
                itemSingleX(helper, (DHomeLayoutMultiItem) item,4,0,1,2);
                break;
            case 13:
                itemSingleX(helper, (DHomeLayoutMultiItem) item,4,0,2,2);
                break;
            case 14:
                itemSingleX(helper, (DHomeLayoutMultiItem) item,4,0,3,2);
                break;
            case 17:
                itemSingleX(helper, (DHomeLayoutMultiItem) item,3,5,1,7);
                break;
            case 18:
                itemLayoutC1(helper,(DHomeLayoutMultiItem) item,1,6,10);
                break;
            case 19:
                itemHomeBigScroll(helper,(DHomeLayoutMultiItem) item);
                break;
            case 20:
                itemSingleX(helper, (DHomeLayoutMultiItem) item,3,5,2,7);
                break;
            case 21:
                itemSingleX(helper, (DHomeLayoutMultiItem) item,3,5,3,7);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the more button only when the module's more flag is set, and tapping it opens the book
     * list for the module's title and code. Nothing happens when getView yields null for
     * tv_home_more. The listener is set even while the button is hidden, replacing any listener
     * from an earlier bind.
     */
    private void setupHomeMore(BaseViewHolder helper,DHomeLayoutBean moduleData){
        RelativeLayout homeMore= helper.getView(R.id.tv_home_more);
        if(homeMore!=null){
            if(moduleData.isMore()){
                homeMore.setVisibility(View.VISIBLE);
            }else{
                homeMore.setVisibility(View.GONE);
            }
            homeMore.setOnClickListener(v -> {
                BookListActivity.startActivity(mContext, moduleData.getTitle(),moduleData.getCode());
            });
        }
    }

    /**
     * Binds type 19 as a horizontal strip of large cards. It works like itemScroll but uses the
     * big item layout and puts spacing between cards.
     */
    private void itemHomeBigScroll(BaseViewHolder helper, DHomeLayoutMultiItem item){
        List<Map<String, Object>> dataV=item.getModule().getData();
        String title=item.getModule().getTitle();
        // An empty or missing title hides the whole section header instead of showing a blank one.
        // It is shown again for a titled module on a holder that an untitled one hid.
        helper.<RelativeLayout>getView(R.id.home_section_header).setVisibility(View.VISIBLE);
        if(title!=null&& !title.isEmpty())
            helper.setText(R.id.tv_home_section_title,title);
        else
            helper.<RelativeLayout>getView(R.id.home_section_header).setVisibility(View.GONE);
        setupHomeMore(helper,item.getModule());
        String layout=item.getModule().getLayout();
        // Any exception during setup is printed and swallowed, which stops this bind partway.
        try{
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            RecyclerView recyclerView= helper.getView(R.id.grid_view);

            recyclerView.setLayoutManager(linearLayoutManager);
            // Added only when no decoration exists yet, because holders are reused and each bind
            // would otherwise stack another 20dp gap onto every card.
            if (recyclerView.getItemDecorationCount() == 0)
                recyclerView.addItemDecoration(new SimplePaddingDecoration(mContext,20));

            // A new adapter is made on each bind, and putData hands it the module's layout string
            // before it is attached.
            MHomeScrollAdapter mAdapter=new MHomeScrollAdapter(mContext,dataV, R.layout.home_item_scroll_big);
            mAdapter.putData(layout);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setHasFixedSize(true);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Fills two grids from one module: a header grid whose entries use headerGridStyle, and a
     * content grid of layColumn columns using gridStyle. For example, type 17 puts the first entry
     * in style 7 and the rest three per row in style 5.
     */
    private void itemSingleX(BaseViewHolder helper, DHomeLayoutMultiItem item,
                             int layColumn,int gridStyle ,int headerCount,int headerGridStyle) {
        List<Map<String, Object>> datac=item.getModule().getData();
        String title=item.getModule().getTitle();
        helper.<RelativeLayout>getView(R.id.home_section_header).setVisibility(View.VISIBLE);
        if(title!=null&& !title.isEmpty())
            helper.setText(R.id.tv_home_section_title,title);
        else
            helper.<RelativeLayout>getView(R.id.home_section_header).setVisibility(View.GONE);

        setupHomeMore(helper,item.getModule());
        String layout=item.getModule().getLayout();
        try{
            //header
            List<Map<String,Object>> datah=new ArrayList<>();
            // The first headerCount entries go to the header grid and the rest to the content
            // grid, so 5 entries with headerCount 2 split 2 and 3. A list shorter than headerCount
            // fills only the header grid.
            for(int ik=0;ik<headerCount && ik<datac.size();ik++)
                datah.add(datac.get(ik));
            // The header grid keeps whatever column count its layout gives, and only the content
            // grid has its columns set here.
            GridView gridViewH= helper.getView(R.id.grid_view_header);
            HomeGridViewAdapter adapterh=new HomeGridViewAdapter(mContext);
            adapterh.putData(datah,headerGridStyle,layout);
            gridViewH.setAdapter(adapterh);
            //content
            List<Map<String,Object>> datab=new ArrayList<>();
            // Starts at headerCount, so a module with no more entries than that gives the content
            // grid an empty list.
            for(int ik=headerCount;ik<datac.size();ik++)
                datab.add(datac.get(ik));
            GridView gridViewB= helper.getView(R.id.grid_view);
            HomeGridViewAdapter adapterb=new HomeGridViewAdapter(mContext);
            adapterb.putData(datab,gridStyle,layout);
            gridViewB.setNumColumns(layColumn);
            gridViewB.setAdapter(adapterb);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Binds type 3 as a horizontal scroll of small cards. Unlike itemHomeBigScroll, it adds no
     * item decoration.
     */
    private void itemScroll(BaseViewHolder helper, DHomeLayoutMultiItem item){

         List<Map<String, Object>> dataV=item.getModule().getData();

        String title=item.getModule().getTitle();
        helper.<RelativeLayout>getView(R.id.home_section_header).setVisibility(View.VISIBLE);
        if(title!=null&& !title.isEmpty())
            helper.setText(R.id.tv_home_section_title,title);
        else
            helper.<RelativeLayout>getView(R.id.home_section_header).setVisibility(View.GONE);
        setupHomeMore(helper,item.getModule());
        String layout=item.getModule().getLayout();

        try{
            // A fresh layout manager and adapter are set on each bind, replacing those of any
            // earlier module on this holder.
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            RecyclerView recyclerView= helper.getView(R.id.grid_view);

            recyclerView.setLayoutManager(linearLayoutManager);

            MHomeScrollAdapter mAdapter=new MHomeScrollAdapter(mContext,dataV,R.layout.home_item_scroll_small);
            mAdapter.putData(layout);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setHasFixedSize(true);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Binds one grid holding every module entry, with the given column count and grid style. The
     * header and more button follow the same rules as in the other section binders.
     */
    private void itemLayoutC1( BaseViewHolder helper, DHomeLayoutMultiItem item,
                               int layColumn,int gridStyle,int dataSize) {
        List<Map<String, Object>> dataV=item.getModule().getData();

        String title=item.getModule().getTitle();
        helper.<RelativeLayout>getView(R.id.home_section_header).setVisibility(View.VISIBLE);
        if(title!=null&& !title.isEmpty())
            helper.setText(R.id.tv_home_section_title,title);
        else
            helper.<RelativeLayout>getView(R.id.home_section_header).setVisibility(View.GONE);
        setupHomeMore(helper,item.getModule());
        String layout=item.getModule().getLayout();
        try{
            GridView gridView= helper.getView(R.id.grid_view);

            HomeGridViewAdapter adapter=new HomeGridViewAdapter(mContext);
            adapter.putData(dataV,gridStyle,layout);
            gridView.setNumColumns(layColumn);
            gridView.setAdapter(adapter);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Binds type 8 as up to three covers taken from the first three entries. Entries past the
     * third are ignored, and a missing entry leaves its image as it was.
     */
    private void itemLayoutList3(BaseViewHolder helper, DHomeLayoutMultiItem item){
        List<Map<String, Object>> dataV=item.getModule().getData();

        if(dataV.size()>0){
            // Only the first cover gets an explicit size, based on the screen width less 48dp. The
            // divide runs before the multiply, so an itemW of 936 gives 936/100*45 = 405 wide and
            // 405*1.32 = 534 high, and before Lollipop gives 936/41*21 = 462 wide.
            int itemW = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(48);
            int coverWidth=itemW;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                coverWidth=itemW/100*45;
            } else {
                coverWidth=itemW/41*21;
            }
            ImageView imageView=helper.getView(R.id.img_1);
            Map<String,Object> dataM=dataV.get(0);
            String coverUrl=(String)dataM.get("cover");
            imageView.setLayoutParams(new LinearLayout.LayoutParams(coverWidth, (int) (coverWidth*1.32)));
            BookPictureManager.display(mContext,coverUrl, R.drawable.default_book_cover,imageView);
            String jump=(String)dataM.get("jump");
            String title=(String)dataM.get("title");
            String code=(String)dataM.get("code");
            // A tap opens the book list only when the entry's jump is normal_list, ignoring case.
            // Any other jump value makes the tap do nothing.
            imageView.setOnClickListener(v -> {
                if("normal_list".equalsIgnoreCase(jump))
                    BookListActivity.startActivity(mContext, title,code);
            });
        }
        if(dataV.size()>1){
            // The second and third covers keep the size their layout gives them.
            ImageView imageView=helper.getView(R.id.img_2);
            Map<String,Object> dataM=dataV.get(1);
            String coverUrl=(String)dataM.get("cover");
            BookPictureManager.display(mContext,coverUrl, R.drawable.default_book_cover,imageView);
            String jump=(String)dataM.get("jump");
            String title=(String)dataM.get("title");
            String code=(String)dataM.get("code");
            imageView.setOnClickListener(v -> {
                if("normal_list".equalsIgnoreCase(jump))
                    BookListActivity.startActivity(mContext, title,code);
            });
        }
        if(dataV.size()>2){
            ImageView imageView=helper.getView(R.id.img_3);
            Map<String,Object> dataM=dataV.get(2);
            String url=(String)dataM.get("cover");
            BookPictureManager.display(mContext,url, R.drawable.default_book_cover,imageView);
            String jump=(String)dataM.get("jump");
            String title=(String)dataM.get("title");
            String code=(String)dataM.get("code");
            imageView.setOnClickListener(v -> {
                if("normal_list".equalsIgnoreCase(jump))
                    BookListActivity.startActivity(mContext, title,code);
            });

        }
    }

    /**
     * Binds type 9 as two side-by-side covers, each half of the screen width less 48dp and half as
     * tall as it is wide. For example, 936 gives 468 by 234. Each cover has 8dp of margin on its
     * inner side, making a 16dp gap.
     */
    private void itemHomeList2(BaseViewHolder helper, DHomeLayoutMultiItem item){
        List<Map<String, Object>> dataV=item.getModule().getData();
        int itemW = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(48))/2;
        if(dataV.size()>0){
            ImageView imageView=helper.getView(R.id.img_1);
            Map<String,Object> dataM=dataV.get(0);
            String url=(String)dataM.get("cover");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemW,(int)(itemW*0.5));
            params.rightMargin=ScreenUtils.dpToPx(8);
            imageView.setLayoutParams(params);
            BookPictureManager.display(mContext,url, R.drawable.default_book_cover,imageView);
            String jump=(String)dataM.get("jump");
            String title=(String)dataM.get("title");
            String code=(String)dataM.get("code");
            imageView.setOnClickListener(v -> {
                if("normal_list".equalsIgnoreCase(jump))
                    BookListActivity.startActivity(mContext, title,code);
            });
        }

        if(dataV.size()>1){
            ImageView imageView=helper.getView(R.id.img_2);
            Map<String,Object> dataM=dataV.get(1);
            String url=(String)dataM.get("cover");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemW,(int)(itemW*0.5));
            params.leftMargin=ScreenUtils.dpToPx(8);
            imageView.setLayoutParams(params);
            BookPictureManager.display(mContext,url, R.drawable.default_book_cover,imageView);
            String jump=(String)dataM.get("jump");
            String title=(String)dataM.get("title");
            String code=(String)dataM.get("code");
            imageView.setOnClickListener(v -> {
                if("normal_list".equalsIgnoreCase(jump))
                    BookListActivity.startActivity(mContext, title,code);
            });
        }
    }

    /**
     * Binds type 10 as one wide cover: the screen width less 32dp, with a height of 0.4 of that,
     * so an itemW of 1000 gives 400 high. Only the first entry is used.
     */
    private void itemHomeList1(BaseViewHolder helper, DHomeLayoutMultiItem item){
        List<Map<String, Object>> dataV=item.getModule().getData();
        int itemW = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(32);
        if(dataV.size()>0){
            ImageView imageView=helper.getView(R.id.img_1);
            Map<String,Object> dataM=dataV.get(0);
            String url=(String)dataM.get("cover");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemW,(int)(itemW*0.4));
            imageView.setLayoutParams(params);
            BookPictureManager.display(mContext,url, R.drawable.default_book_cover,imageView);
            String jump=(String)dataM.get("jump");
            String title=(String)dataM.get("title");
            String code=(String)dataM.get("code");
            imageView.setOnClickListener(v -> {
                if("normal_list".equalsIgnoreCase(jump))
                    BookListActivity.startActivity(mContext, title,code);
            });
        }
    }

    /**
     * Lays every navigation entry in a single row by making the column count equal the entry
     * count, so five entries give five columns.
     */
    private void itemNavi(BaseViewHolder helper, DHomeLayoutMultiItem item){

        List<Map<String, Object>> dataV=item.getModule().getData();
        int dataSize=dataV.size();
        try{
            GridView gridView= helper.getView(R.id.grid_view);
            gridView.setNumColumns(dataSize);
            NavLineAdapter adapter=new NavLineAdapter(mContext);
            adapter.putData(dataV);
            gridView.setAdapter(adapter);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Collects the cover URLs in list order, so banner page i shows entry i and the click listener
     * can look that entry up by position. The adapter is set last, after the indicator, margins
     * and transformer are configured.
     */
    private void itemHomeBanner(BaseViewHolder helper, DHomeLayoutMultiItem item){
        List<Map<String, Object>> dataV=item.getModule().getData();
        List<String> dataL=new ArrayList<>();
        // A missing cover key adds null rather than skipping the entry, which keeps positions
        // aligned with mBannerList.
        for(Map<String,Object> dataM:dataV){
            String cover=(String)dataM.get("cover");
            dataL.add(cover);
        }

        mBannerList=dataV;
        Banner mBanner=helper.getView(R.id.mBanner);
        mBanner.setAutoTurningTime(4000);
        IndicatorView indicatorView = helper.getView(R.id.indicator_view);
        indicatorView.setIndicatorColor(Color.GRAY);
        indicatorView.setIndicatorStyle(2);
        indicatorView.setIndicatorSelectorColor(mContext.getResources().getColor(R.color.theme_color));
        mBanner.setIndicator(indicatorView,false);
        mBanner.setPageMargin(ScreenUtils.dpToPx(20),ScreenUtils.dpToPx(10));

        mBanner.addPageTransformer(new ScaleInTransformer());
        mBanner.setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

            }
        });
        mBanner.setAdapter(new HImageAdapter(mContext, dataL,new BannerClickListener()));
    }

    /**
     * Turns a banner tap into navigation using the entry at the tapped position in mBannerList. A
     * book_detail jump opens the book detail page when the id is above 0, a web jump opens
     * JsBridgeActivity with url and title extras, and any other jump value opens nothing. The
     * BannerClick event is logged for every tap that gets past the null check.
     */
    class BannerClickListener implements OnRvItemClickListener<String>{

        @Override
        public void onItemClick(View rootView, int position, String item) {
            if(mBannerList==null)
                return;
            Map<String,Object> myItem=mBannerList.get(position);
            String jump=(String)myItem.get("jump");
            if("book_detail".equalsIgnoreCase(jump)){
                // A missing or non-Double id becomes 0, which fails the check below, so nothing
                // opens.
                Long bookId= ObjectToLong(myItem,"id");
                if(bookId>0){
                    BookDetailActivity.startActivity(mContext,bookId.toString());
                }
            }else if("web".equalsIgnoreCase(jump)){
                // Starting the activity is wrapped so any failure is printed, and the event below
                // is still logged.
                try{
                    Intent mit=new Intent(mContext, JsBridgeActivity.class);
                    String url=(String) myItem.get("url");
                    mit.putExtra("url",url);
                    String title=(String) myItem.get("title");
                    mit.putExtra("title",title);
                    mContext.startActivity(mit);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            MEventUtils.logEvent(MEventEnums.BannerClick);
        }
    }

    /**
     * Reads a numeric map value as a whole number, expecting it to be stored as a Double. Since
     * longValue truncates, 42.0 gives 42 and 42.9 also gives 42. A missing key gives 0. A value of
     * another type throws ClassCastException inside the try, which is printed and also gives 0.
     */
    public static Long ObjectToLong(Map<String,Object> param,String paramKey){
        long mValue=0;
        try{
            Double doubleValue=(Double)param.get(paramKey);
            if(doubleValue!=null)
                mValue=doubleValue.longValue();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return mValue;
    }

    /**
     * Adapter for the banner pages. Each page loads its URL into the banner image with Glide, and
     * a tap passes the page's item view, position and URL to the listener.
     */
    public class HImageAdapter extends EasyRVAdapter<String> {

        private OnRvItemClickListener itemClickListener;
        public HImageAdapter(Context context, List<String> list, OnRvItemClickListener listener) {
            super(context, list, R.layout.banner_image);
            this.itemClickListener = listener;
        }

        @Override
        public int getItemCount() {
            // Reports zero pages for a null list instead of failing.
            return null == mList ? 0 : mList.size();
        }

        @Override
        protected void onBindData(EasyRVHolder holder, int position, String item) {
            ImageView imageView = holder.getView(R.id.bannerImage);

            Glide.with(imageView)
                    .load(item)
                    .apply(new RequestOptions())
                    .into(imageView);

            // The listener is set on the whole item view, so a tap anywhere on the page reaches
            // the listener through onNoDoubleClick.
            holder.setOnItemViewClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    itemClickListener.onItemClick(holder.getItemView(),position,item);
                }
            });

        }
    }

    /**
     * Spaces the items of a horizontal list by putting spaceDp, converted to pixels once at
     * construction, on the right of every item, including the last.
     */
    public static class SimplePaddingDecoration extends RecyclerView.ItemDecoration{
        private int spacePx;
        public SimplePaddingDecoration(Context context,int spaceDp){
            spacePx = ScreenUtils.dpToPx(spaceDp);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the right offset is set, and the base call leaves the other sides at zero.
            outRect.right = spacePx;
        }
    }

}
