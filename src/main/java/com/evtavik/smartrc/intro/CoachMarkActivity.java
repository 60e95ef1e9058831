/*
 * Shows a swipeable tutorial of five pages, each with a title, body text and image, along with a
 * row of dots that marks the current page and one button to leave. initLayout wires up the
 * ViewPager, its adapter, the dot container and the button. onCreate then adds one dot per entry
 * of guideImages, so the dot container must already be found by that point. Page changes move the
 * highlighted dot and switch the button between skip and close. Leaving by the button or by the
 * back key returns RESULT_OK and stores a preference flag saying the tutorial was seen.
 */
package com.evtavik.smartrc.intro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evtavik.smartrc.R;
import com.evtavik.smartrc.base.BaseActivity;
import com.evtavik.smartrc.util.SharedPrefUtil;
import com.evtavik.smartrc.util.Utils2;

public class CoachMarkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds one drawable per page. Its length sets both the adapter's page count and the number of
     * dots, so adding a page here also needs a matching case in instantiateItem for its texts.
     */
    private int guideImages[] = {R.drawable.pairing_guide_indicator,
            R.drawable.pairing_guide_indicator,
            R.drawable.pairing_guide_indicator,
            R.drawable.pairing_guide_indicator,
            R.drawable.pairing_guide_indicator};

    private ViewPager viewPager = null;
    private LinearLayout indicatorLayout = null;
    private Button skipButton = null;
    private CoachMarkPagerAdapter pagerAdapter = null;
    /**
     * When true, onPageSelected leaves the button label untouched.
     */
    private boolean keepButtonText = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.coach_mark_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null bundle means the system is recreating the activity, so it closes itself
        // rather than rebuilding the tutorial.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        addIndicatorDots();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds one 9.9dp square dot per page into indicatorLayout. The first dot starts selected;
     * the rest are spaced 5.9dp apart and drawn unselected. initLayout must have set
     * indicatorLayout before this runs.
     */
    private void addIndicatorDots() {
        int length = guideImages.length;
        for(int i = 0; i< length; i++){
            View indicatorPoint = new View(getAppContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils2.dipToPx(9.9f), Utils2.dipToPx(9.9f));

            if(i == 0){
                indicatorPoint.setBackgroundResource(R.drawable.img_tutorial_flick_sel);
            } else {
                params.leftMargin = Utils2.dipToPx(5.9f);
                indicatorPoint.setBackgroundResource(R.drawable.img_tutorial_flick_nor);
            }

            indicatorLayout.addView(indicatorPoint, params);
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        viewPager = (ViewPager) findViewById(R.id.coach_mark_viewpager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // With five pages, index 4 labels the button close and indices 0 to 3 label it
                // skip.
                if (keepButtonText == false) {
                    if (index == pagerAdapter.getCount() - 1) {
                        skipButton.setText(R.string.close);
                    } else {
                        skipButton.setText(R.string.skip);
                    }
                }

                // The container's tag holds the index of the lit dot, and initLayout seeds it with
                // 0. For example, swiping from page 1 to page 2 reads tag 1, dims dot 1, lights
                // dot 2 and stores 2.
                int tag = Integer.valueOf(indicatorLayout.getTag().toString());
                indicatorLayout.getChildAt(tag).setBackgroundResource(R.drawable.img_tutorial_flick_nor);
                indicatorLayout.getChildAt(index).setBackgroundResource(R.drawable.img_tutorial_flick_sel);

                indicatorLayout.setTag(index);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //현재 페이지가 스크롤되고 있을때 실행
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //드래그 상태변화시 실행
            }

        });

        // 페이지 어뎁터 생성
        pagerAdapter = new CoachMarkPagerAdapter(guideImages);
        // 뷰페이저에 아답터 등록
        viewPager.setAdapter(pagerAdapter);

        indicatorLayout = (LinearLayout) findViewById(R.id.coach_mark_linear_indicator);
        // Starts at 0 to match the first dot, which addIndicatorDots draws as selected.
        indicatorLayout.setTag(0);

        skipButton = (Button) findViewById(R.id.coach_mark_btn);
        skipButton.setOnClickListener(this);
    }

    /**
     * Builds each page from a fresh inflation of coach_layout. The view returned by
     * instantiateItem is itself the page key, and isViewFromObject compares it by identity.
     */
    class CoachMarkPagerAdapter extends PagerAdapter {

        private int[] imageIds = null;

        public CoachMarkPagerAdapter(int[] imageIds) {
            this.imageIds = imageIds;
        }

        @Override
        public int getCount() {
            return this.imageIds.length;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout layout = (RelativeLayout) View.inflate(getAppContext(), R.layout.coach_layout, null);

            TextView title = (TextView) layout.findViewById(R.id.coach_mark_text_title);
            TextView context = (TextView) layout.findViewById(R.id.coach_mark_text_context);
            ImageView image = (ImageView) layout.findViewById(R.id.coach_mark_img_main);

            // Positions 0 to 4 each pick a title string and a body string. Any other position gets
            // empty texts, while the image is still taken from imageIds at that position.
            switch (position){
                case 0:
                    title.setText(getBaseContext().getResources().getString(R.string.coach_mark_home));
                    context.setText(getBaseContext().getResources().getString(R.string.coach_mark_home_text));
                    break;
                case 1:
                    title.setText(getBaseContext().getResources().getString(R.string.coach_mark_synop));
                    context.setText(getBaseContext().getResources().getString(R.string.coach_mark_synop_text));
                    break;
                case 2:
                    title.setText(getBaseContext().getResources().getString(R.string.coach_mark_tv_direct_watch));
                    context.setText(getBaseContext().getResources().getString(R.string.coach_mark_tv_direct_watch_text));
                    break;
                case 3:
                    title.setText(getBaseContext().getResources().getString(R.string.coach_mark_remocon));
                    context.setText(getBaseContext().getResources().getString(R.string.coach_mark_remocon_text));
                    break;
                case 4:
                    title.setText(getBaseContext().getResources().getString(R.string.coach_mark_smart_push));
                    context.setText(getBaseContext().getResources().getString(R.string.coach_mark_smart_push_text));
                    break;
                default:
                    title.setText("");
                    context.setText("");
                    break;
            }
            image.setImageResource(this.imageIds[position]);

            container.addView(layout);

            // 생성한 뷰 객체를 반환
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            ImageView image = (ImageView) view.findViewById(R.id.coach_mark_img_main);
            // Clears the image's background before the page view is removed from the pager.
            image.setBackgroundDrawable(null);
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void onBackPressed() {
        // Sets the same result and flag as onClick, so leaving with the back key also counts as
        // having seen the tutorial.
        setResult(Activity.RESULT_OK);
        SharedPrefUtil.putValue(getAppContext(), "TYPE_BOOLEAN_CHECKED_COACH_MARK", true);

        super.onBackPressed();
    }

    /**
     * Only the skip/close button is given this listener, so only it reaches this method.
     */
    @Override
    public void onClick(View view) {
        setResult(Activity.RESULT_OK);
        SharedPrefUtil.putValue(getAppContext(), "TYPE_BOOLEAN_CHECKED_COACH_MARK", true);
        finish();
    }

    @Override
    public void handleTopButton() {

    }
}
