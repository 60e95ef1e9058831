package com.evtavik.smartrc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtavik.smartrc.zemkids.my.fragment.ZemMyEnglishLevelFragment;

/**
 * @Class Name: MyEnglishLevelBinding
 * @Class Description: 영어 레벨 프래그먼트 xml 내 데이터 바인딩
 */
public abstract class MyEnglishLevelBinding extends ViewDataBinding {

    // Region Binding View Field
    @NonNull
    public final View barLevel0;
    /**
     * barLevel0 to barLevel7 are eight separate views. The constructor takes them in this same
     * order.
     */
    @NonNull
    public final View barLevel1;
    @NonNull
    public final View barLevel2;
    @NonNull
    public final View barLevel3;
    @NonNull
    public final View barLevel4;
    @NonNull
    public final View barLevel5;
    @NonNull
    public final View barLevel6;
    @NonNull
    public final View barLevel7;

    /**
     * Fields follow the constructor parameter order exactly. Keep both lists aligned when a view
     * is added or removed.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final View btnEnglishRetest;

    @NonNull
    public final View btnEnglishTest;

    @NonNull
    public final View btnGeneralDetailReview;

    @NonNull
    public final View btnMyAnswer;

    @NonNull
    public final View btnRecoContents;

    @NonNull
    public final View englishGraphContainer;

    /**
     * Every view is typed as plain View. Callers must cast to the concrete widget before using
     * widget methods, and no type is checked here.
     */
    @NonNull
    public final View imageView2;

    @NonNull
    public final View ivAve;

    @NonNull
    public final View ivMy1;

    @NonNull
    public final View ivMy2;

    @NonNull
    public final View nonEnglishDataContainer;

    @NonNull
    public final View rightSideLine;

    @NonNull
    public final View tcLayout;
    @NonNull
    public final View tvEnglishRetestCnt;

    @NonNull
    public final View tvEnglishRetestText;

    @NonNull
    public final View tvEnglishTestDate;

    /**
     * There are seven level text views and no tvLevel0. tvLevelPre follows them as a separate
     * parameter.
     */
    @NonNull
    public final View tvLevel1;

    @NonNull
    public final View tvLevel2;

    @NonNull
    public final View tvLevel3;

    @NonNull
    public final View tvLevel4;

    @NonNull
    public final View tvLevel5;

    @NonNull
    public final View tvLevel6;

    @NonNull
    public final View tvLevel7;

    @NonNull
    public final View tvLevelPre;

    @NonNull
    public final View tvNonDataTitle;

    @NonNull
    public final View txEnglishLevel;

    @NonNull
    public final View txFullEnglishLevel;

    /**
     * view3 is the last of 37 positional View parameters: 8 bars, 6 buttons and bottom line, 5
     * image and container views, 3 layout views, 3 test text views, 7 level texts, then 5 more.
     */
    @NonNull
    public final View view3;
    // DataBinding ViewModel Field
    @Bindable
    protected ZemMyEnglishLevelFragment viewModel;
    // End Region

    /**
     * @param _bindingComponent                     the binding component
     * @param _root                                 the root
     * @param _localFieldCount                      the local field count
     * @param barLevel0                             the bar level 0
     * @param barLevel7                             the bar level 7
     * @param bottomLine                            the bottom line
     * @param btnEnglishRetest                      the btn english retest
     * @param btnEnglishTest                        the btn english test
     * @param btnGeneralDetailReview                the btn general detail review
     * @param btnMyAnswer                           the btn my answer
     * @param btnRecoContents                       the btn reco contents
     * @param englishGraphContainer                 the english graph container
     * @param imageView2                            the image view 2
     * @param ivAve                                 the iv ave
     * @param ivMy1                                 the iv my 1
     * @param ivMy2                                 the iv my 2
     * @param nonEnglishDataContainer               the non english data container
     * @param rightSideLine                         the right side line
     * @param tcLayout                              the tc layout
     * @param tvEnglishRetestCnt                    the tv english retest cnt
     * @param tvEnglishRetestText                   the tv english retest text
     * @param tvEnglishTestDate                     the tv english test date
     * @param tvLevel1                              the tv level 1
     * @param tvLevel7                              the tv level 7
     * @param tvLevelPre                            the tv levels level pre
     * @param tvNonDataTitle                        the tv non data title
     * @param txEnglishLevel                        the tx english level
     * @param txFullEnglishLevel                    the tx full english level
     * @param view3                                 the view 3
     */
    protected MyEnglishLevelBinding(Object _bindingComponent,
                                    View _root,
                                    int _localFieldCount,
                                    View barLevel0,
                                    View barLevel1,
                                    View barLevel2,
                                    View barLevel3,
                                    View barLevel4,
                                    View barLevel5,
                                    View barLevel6,
                                    View barLevel7,
                                    View bottomLine,
                                    View btnEnglishRetest,
                                    View btnEnglishTest,
                                    View btnGeneralDetailReview,
                                    View btnMyAnswer,
                                    View btnRecoContents,
                                    View englishGraphContainer,
                                    View imageView2,
                                    View ivAve,
                                    View ivMy1,
                                    View ivMy2,
                                    View nonEnglishDataContainer,
                                    View rightSideLine,
                                    View tcLayout,
                                    View tvEnglishRetestCnt,
                                    View tvEnglishRetestText,
                                    View tvEnglishTestDate,
                                    View tvLevel1,
                                    View tvLevel2,
                                    View tvLevel3,
                                    View tvLevel4,
                                    View tvLevel5,
                                    View tvLevel6,
                                    View tvLevel7,
                                    View tvLevelPre,
                                    View tvNonDataTitle,
                                    View txEnglishLevel,
                                    View txFullEnglishLevel,
                                    View view3) {
        // The superclass call must come first. _localFieldCount is passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are matched by position only. Swapping two View parameters still compiles but
        // binds the wrong view to a field.
        this.barLevel0 = barLevel0;
        this.barLevel1 = barLevel1;
        this.barLevel2 = barLevel2;
        this.barLevel3 = barLevel3;
        this.barLevel4 = barLevel4;
        this.barLevel5 = barLevel5;
        this.barLevel6 = barLevel6;
        this.barLevel7 = barLevel7;
        this.bottomLine = bottomLine;
        this.btnEnglishRetest = btnEnglishRetest;
        this.btnEnglishTest = btnEnglishTest;
        this.btnGeneralDetailReview = btnGeneralDetailReview;
        this.btnMyAnswer = btnMyAnswer;
        this.btnRecoContents = btnRecoContents;
        this.englishGraphContainer = englishGraphContainer;
        this.imageView2 = imageView2;
        this.ivAve = ivAve;
        this.ivMy1 = ivMy1;
        this.ivMy2 = ivMy2;
        this.nonEnglishDataContainer = nonEnglishDataContainer;
        this.rightSideLine = rightSideLine;
        this.tcLayout = tcLayout;
        this.tvEnglishRetestCnt = tvEnglishRetestCnt;
        this.tvEnglishRetestText = tvEnglishRetestText;
        this.tvEnglishTestDate = tvEnglishTestDate;
        this.tvLevel1 = tvLevel1;
        this.tvLevel2 = tvLevel2;
        this.tvLevel3 = tvLevel3;
        this.tvLevel4 = tvLevel4;
        this.tvLevel5 = tvLevel5;
        this.tvLevel6 = tvLevel6;
        this.tvLevel7 = tvLevel7;
        this.tvLevelPre = tvLevelPre;
        // The fields are final and set only here. A null argument is stored as given despite the
        // @NonNull marks.
        this.tvNonDataTitle = tvNonDataTitle;
        this.txEnglishLevel = txEnglishLevel;
        this.txFullEnglishLevel = txFullEnglishLevel;
        this.view3 = view3;
    }

    /**
     * Sets view model.
     *
     * @param viewModel the view model
     */
    public abstract void setViewModel(@Nullable ZemMyEnglishLevelFragment viewModel);
}
