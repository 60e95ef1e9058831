package com.evtavik.smartrc;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.evtavik.smartrc.databinding.ViewHolderRecommendedHeaderItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderRecommendedHeaderItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderRecommendedItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderRecommendedItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchClipBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchClipBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchClipBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchCornerBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchCornerBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchCornerBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchPeopleBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchPeopleBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchPeopleBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchRecommendBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchRecommendBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchRecommendBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchResultBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchResultBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchResultBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchTitleBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchTitleBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchTitleBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchTvBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchTvBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchTvBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchVodBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchVodBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchVodBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchVodTseqBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchVodTseqBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchVodTseqBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderSeriesHeaderItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSeriesHeaderItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSeriesItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSeriesItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderZk1rowPosterMenuBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZk1rowPosterMenuBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZk1rowThumbMenuBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZk1rowThumbMenuBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkBannerItemsBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkBannerItemsBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkContentPosterItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkContentPosterItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkContentThumbnailItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkContentThumbnailItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkDetailTabMenuItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkDetailTabMenuItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkDetailThumbMenuBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkDetailThumbMenuBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkDetailThumbMenuItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkDetailThumbMenuItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkEmptyItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkEmptyItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkFreeContentsBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkFreeContentsBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkGnbItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkGnbItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkGuideItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkGuideItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkHomeBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkHomeBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkHomeCompositeBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkHomeCompositeBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkHomeItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkHomeItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMainPosterMenuBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMainPosterMenuBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMainThumbMenuBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMainThumbMenuBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMainThumbMenuItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMainThumbMenuItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMenuBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMenuBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMenuItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMenuItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMyPageMenuItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkMyPageMenuItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkPosterMenuBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkPosterMenuBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkPosterMenuItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkPosterMenuItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkRecommendationItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkRecommendationItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSearchAutoCompleteBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSearchAutoCompleteBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSearchResultBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSearchResultBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSearchTitleBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSearchTitleBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSearchVodBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSearchVodBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSearchVodTseqBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSearchVodTseqBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSmallMenuBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSmallMenuBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSmallMenuItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkSmallMenuItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkThumbMenuBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkThumbMenuBlockBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkThumbMenuItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderZkThumbMenuItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewHorizontalSectionContentItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHorizontalSectionItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHttpMediaBindingImpl;
import com.evtavik.smartrc.databinding.ViewHttpMediaBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewImageViewWrapperBindingImpl;

/**
 * Maps a layout's internal id and the tag on its root view to the binding class for the resource
 * folder that view came from. An id accepts only the folder variants listed in its case. Any other
 * tag for a known id is rejected rather than bound to a near match.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Picks the binding for layout ids 251 to 300 by the resource qualifier in the view's tag.
  private final ViewDataBinding createBinding3(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // internalId picks the layout and the tag picks the folder variant. Each case number must stay
    // paired with its layout name: if ids shift by one, a correct view's tag is checked against
    // the neighbouring layout's strings and always ends in the exception. Ids outside 251 to 300
    // match no case and reach the null return below.
    switch(internalId) {
      // Two variants only, the default folder and sw600dp. A sw600dp-land tag for this layout is
      // rejected here, even though several search holders further down accept one.
      case 251:
        // Each tag is compared by calling equals on the literal, so a null tag never causes a
        // NullPointerException. It misses every branch, reaches the throw, and the message reads
        // "Received: null". Every literal in a case is distinct, so the order of the checks never
        // changes which binding is returned. The folder prefix and the trailing "_0" must match
        // the tag character for character.
        if ("layout-sw600dp/view_holder_recommended_header_item_0".equals(tag)) {
          return new ViewHolderRecommendedHeaderItemBindingSw600dpImpl(component, view);
        }
        if ("layout/view_holder_recommended_header_item_0".equals(tag)) {
          return new ViewHolderRecommendedHeaderItemBindingImpl(component, view);
        }
        // Reached when the view carries the tag of another layout or folder, or no tag at all.
        // Throwing here stops a binding for one variant from being built over a view inflated from
        // another variant's layout file.
        throw new IllegalArgumentException("The tag for view_holder_recommended_header_item is invalid. Received: " + tag);
      case 252:
        if ("layout/view_holder_recommended_item_0".equals(tag)) {
          return new ViewHolderRecommendedItemBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_recommended_item_0".equals(tag)) {
          return new ViewHolderRecommendedItemBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_recommended_item is invalid. Received: " + tag);
      // Three variants: the default folder, sw600dp and sw600dp-land. The sw600dp-land tag has its
      // own branch and binding class. It never falls back to the sw600dp binding, although both
      // folders use the same layout name.
      case 253:
        if ("layout/view_holder_search_clip_0".equals(tag)) {
          return new ViewHolderSearchClipBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_search_clip_0".equals(tag)) {
          return new ViewHolderSearchClipBindingSw600dpImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_search_clip_0".equals(tag)) {
          return new ViewHolderSearchClipBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_search_clip is invalid. Received: " + tag);
      // The sw600dp-land check coming first has no effect on the result. Only one of the three
      // literals can equal a given tag.
      case 254:
        if ("layout-sw600dp-land/view_holder_search_corner_0".equals(tag)) {
          return new ViewHolderSearchCornerBindingSw600dpLandImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_search_corner_0".equals(tag)) {
          return new ViewHolderSearchCornerBindingSw600dpImpl(component, view);
        }
        if ("layout/view_holder_search_corner_0".equals(tag)) {
          return new ViewHolderSearchCornerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_search_corner is invalid. Received: " + tag);
      case 255:
        if ("layout-sw600dp/view_holder_search_people_0".equals(tag)) {
          return new ViewHolderSearchPeopleBindingSw600dpImpl(component, view);
        }
        if ("layout/view_holder_search_people_0".equals(tag)) {
          return new ViewHolderSearchPeopleBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_search_people_0".equals(tag)) {
          return new ViewHolderSearchPeopleBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_search_people is invalid. Received: " + tag);
      case 256:
        if ("layout-sw600dp-land/view_holder_search_recommend_0".equals(tag)) {
          return new ViewHolderSearchRecommendBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_search_recommend_0".equals(tag)) {
          return new ViewHolderSearchRecommendBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_search_recommend_0".equals(tag)) {
          return new ViewHolderSearchRecommendBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_search_recommend is invalid. Received: " + tag);
      case 257:
        if ("layout/view_holder_search_result_0".equals(tag)) {
          return new ViewHolderSearchResultBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_search_result_0".equals(tag)) {
          return new ViewHolderSearchResultBindingSw600dpImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_search_result_0".equals(tag)) {
          return new ViewHolderSearchResultBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_search_result is invalid. Received: " + tag);
      case 258:
        if ("layout/view_holder_search_title_0".equals(tag)) {
          return new ViewHolderSearchTitleBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_search_title_0".equals(tag)) {
          return new ViewHolderSearchTitleBindingSw600dpImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_search_title_0".equals(tag)) {
          return new ViewHolderSearchTitleBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_search_title is invalid. Received: " + tag);
      case 259:
        if ("layout-sw600dp/view_holder_search_tv_0".equals(tag)) {
          return new ViewHolderSearchTvBindingSw600dpImpl(component, view);
        }
        if ("layout/view_holder_search_tv_0".equals(tag)) {
          return new ViewHolderSearchTvBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_search_tv_0".equals(tag)) {
          return new ViewHolderSearchTvBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_search_tv is invalid. Received: " + tag);
      case 260:
        if ("layout/view_holder_search_vod_0".equals(tag)) {
          return new ViewHolderSearchVodBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_search_vod_0".equals(tag)) {
          return new ViewHolderSearchVodBindingSw600dpImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_search_vod_0".equals(tag)) {
          return new ViewHolderSearchVodBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_search_vod is invalid. Received: " + tag);
      // Same three-way split as view_holder_search_vod, with a separate binding class per folder.
      // A change to one folder's layout does not carry over to the other two bindings.
      case 261:
        if ("layout-sw600dp-land/view_holder_search_vod_tseq_0".equals(tag)) {
          return new ViewHolderSearchVodTseqBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_search_vod_tseq_0".equals(tag)) {
          return new ViewHolderSearchVodTseqBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_search_vod_tseq_0".equals(tag)) {
          return new ViewHolderSearchVodTseqBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_search_vod_tseq is invalid. Received: " + tag);
      // From here to the zk block, header and item holders have only default and sw600dp variants.
      // A sw600dp-land tag for ids 262 and 263 throws.
      case 262:
        if ("layout/view_holder_series_header_item_0".equals(tag)) {
          return new ViewHolderSeriesHeaderItemBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_series_header_item_0".equals(tag)) {
          return new ViewHolderSeriesHeaderItemBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_series_header_item is invalid. Received: " + tag);
      case 263:
        if ("layout-sw600dp/view_holder_series_item_0".equals(tag)) {
          return new ViewHolderSeriesItemBindingSw600dpImpl(component, view);
        }
        if ("layout/view_holder_series_item_0".equals(tag)) {
          return new ViewHolderSeriesItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_series_item is invalid. Received: " + tag);
      // From 264 to 287 the zk layouts have only default and sw600dp-land variants. A
      // "layout-sw600dp/..." tag for any of these ids is accepted by no branch and throws. A plain
      // sw600dp folder for one of these layouts needs its own branch and binding class in that
      // case.
      case 264:
        if ("layout-sw600dp-land/view_holder_zk_1row_poster_menu_block_0".equals(tag)) {
          return new ViewHolderZk1rowPosterMenuBlockBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_1row_poster_menu_block_0".equals(tag)) {
          return new ViewHolderZk1rowPosterMenuBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_1row_poster_menu_block is invalid. Received: " + tag);
      case 265:
        if ("layout-sw600dp-land/view_holder_zk_1row_thumb_menu_block_0".equals(tag)) {
          return new ViewHolderZk1rowThumbMenuBlockBindingSw600dpLandImpl(component, view);
        }
        // Default and sw600dp-land only, as with the rest of this zk group. The land binding is
        // tested first, but either order gives the same result.
        if ("layout/view_holder_zk_1row_thumb_menu_block_0".equals(tag)) {
          return new ViewHolderZk1rowThumbMenuBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_1row_thumb_menu_block is invalid. Received: " + tag);
      case 266:
        if ("layout-sw600dp-land/view_holder_zk_banner_items_block_0".equals(tag)) {
          return new ViewHolderZkBannerItemsBlockBindingSw600dpLandImpl(component, view);
        }
        // Even this item has a separate sw600dp-land binding. Both of its tags must be recognised,
        // or the land layout fails at bind time.
        if ("layout/view_holder_zk_banner_items_block_0".equals(tag)) {
          return new ViewHolderZkBannerItemsBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_banner_items_block is invalid. Received: " + tag);
      case 267:
        // The composite block follows the same two-variant rule as the plain home block at 276.
        if ("layout/view_holder_zk_content_poster_item_0".equals(tag)) {
          return new ViewHolderZkContentPosterItemBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_zk_content_poster_item_0".equals(tag)) {
          return new ViewHolderZkContentPosterItemBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_content_poster_item is invalid. Received: " + tag);
      case 268:
        if ("layout/view_holder_zk_content_thumbnail_item_0".equals(tag)) {
          return new ViewHolderZkContentThumbnailItemBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_zk_content_thumbnail_item_0".equals(tag)) {
          return new ViewHolderZkContentThumbnailItemBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_content_thumbnail_item is invalid. Received: " + tag);
      case 269:
        if ("layout-sw600dp-land/view_holder_zk_detail_tab_menu_item_0".equals(tag)) {
          return new ViewHolderZkDetailTabMenuItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_detail_tab_menu_item_0".equals(tag)) {
          return new ViewHolderZkDetailTabMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_detail_tab_menu_item is invalid. Received: " + tag);
      case 270:
        if ("layout/view_holder_zk_detail_thumb_menu_block_0".equals(tag)) {
          return new ViewHolderZkDetailThumbMenuBlockBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_zk_detail_thumb_menu_block_0".equals(tag)) {
          return new ViewHolderZkDetailThumbMenuBlockBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_detail_thumb_menu_block is invalid. Received: " + tag);
      case 271:
        if ("layout-sw600dp-land/view_holder_zk_detail_thumb_menu_item_0".equals(tag)) {
          return new ViewHolderZkDetailThumbMenuItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_detail_thumb_menu_item_0".equals(tag)) {
          return new ViewHolderZkDetailThumbMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_detail_thumb_menu_item is invalid. Received: " + tag);
      case 272:
        if ("layout/view_holder_zk_empty_item_0".equals(tag)) {
          return new ViewHolderZkEmptyItemBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_zk_empty_item_0".equals(tag)) {
          return new ViewHolderZkEmptyItemBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_empty_item is invalid. Received: " + tag);
      case 273:
        if ("layout-sw600dp-land/view_holder_zk_free_contents_block_0".equals(tag)) {
          return new ViewHolderZkFreeContentsBlockBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_free_contents_block_0".equals(tag)) {
          return new ViewHolderZkFreeContentsBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_free_contents_block is invalid. Received: " + tag);
      case 274:
        if ("layout/view_holder_zk_gnb_item_0".equals(tag)) {
          return new ViewHolderZkGnbItemBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_zk_gnb_item_0".equals(tag)) {
          return new ViewHolderZkGnbItemBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_gnb_item is invalid. Received: " + tag);
      case 275:
        if ("layout-sw600dp-land/view_holder_zk_guide_item_0".equals(tag)) {
          return new ViewHolderZkGuideItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_guide_item_0".equals(tag)) {
          return new ViewHolderZkGuideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_guide_item is invalid. Received: " + tag);
      case 276:
        if ("layout-sw600dp-land/view_holder_zk_home_block_0".equals(tag)) {
          return new ViewHolderZkHomeBlockBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_home_block_0".equals(tag)) {
          return new ViewHolderZkHomeBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_home_block is invalid. Received: " + tag);
      case 277:
        if ("layout-sw600dp-land/view_holder_zk_home_composite_block_0".equals(tag)) {
          return new ViewHolderZkHomeCompositeBlockBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_home_composite_block_0".equals(tag)) {
          return new ViewHolderZkHomeCompositeBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_home_composite_block is invalid. Received: " + tag);
      case 278:
        if ("layout/view_holder_zk_home_item_0".equals(tag)) {
          return new ViewHolderZkHomeItemBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_zk_home_item_0".equals(tag)) {
          return new ViewHolderZkHomeItemBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_home_item is invalid. Received: " + tag);
      case 279:
        if ("layout-sw600dp-land/view_holder_zk_main_poster_menu_block_0".equals(tag)) {
          return new ViewHolderZkMainPosterMenuBlockBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_main_poster_menu_block_0".equals(tag)) {
          return new ViewHolderZkMainPosterMenuBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_main_poster_menu_block is invalid. Received: " + tag);
      case 280:
        if ("layout-sw600dp-land/view_holder_zk_main_thumb_menu_block_0".equals(tag)) {
          return new ViewHolderZkMainThumbMenuBlockBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_main_thumb_menu_block_0".equals(tag)) {
          return new ViewHolderZkMainThumbMenuBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_main_thumb_menu_block is invalid. Received: " + tag);
      case 281:
        if ("layout-sw600dp-land/view_holder_zk_main_thumb_menu_item_0".equals(tag)) {
          return new ViewHolderZkMainThumbMenuItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_main_thumb_menu_item_0".equals(tag)) {
          return new ViewHolderZkMainThumbMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_main_thumb_menu_item is invalid. Received: " + tag);
      case 282:
        if ("layout-sw600dp-land/view_holder_zk_menu_block_0".equals(tag)) {
          return new ViewHolderZkMenuBlockBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_menu_block_0".equals(tag)) {
          return new ViewHolderZkMenuBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_menu_block is invalid. Received: " + tag);
      case 283:
        if ("layout/view_holder_zk_menu_item_0".equals(tag)) {
          return new ViewHolderZkMenuItemBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_zk_menu_item_0".equals(tag)) {
          return new ViewHolderZkMenuItemBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_menu_item is invalid. Received: " + tag);
      case 284:
        if ("layout-sw600dp-land/view_holder_zk_my_page_menu_item_0".equals(tag)) {
          return new ViewHolderZkMyPageMenuItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_my_page_menu_item_0".equals(tag)) {
          return new ViewHolderZkMyPageMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_my_page_menu_item is invalid. Received: " + tag);
      case 285:
        if ("layout/view_holder_zk_poster_menu_block_0".equals(tag)) {
          return new ViewHolderZkPosterMenuBlockBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_zk_poster_menu_block_0".equals(tag)) {
          return new ViewHolderZkPosterMenuBlockBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_poster_menu_block is invalid. Received: " + tag);
      case 286:
        if ("layout-sw600dp-land/view_holder_zk_poster_menu_item_0".equals(tag)) {
          return new ViewHolderZkPosterMenuItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_poster_menu_item_0".equals(tag)) {
          return new ViewHolderZkPosterMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_poster_menu_item is invalid. Received: " + tag);
      case 287:
        if ("layout/view_holder_zk_recommendation_item_0".equals(tag)) {
          return new ViewHolderZkRecommendationItemBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_zk_recommendation_item_0".equals(tag)) {
          return new ViewHolderZkRecommendationItemBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_recommendation_item is invalid. Received: " + tag);
      // From 288 to 292 the zk search layouts have the opposite split: default and sw600dp only. A
      // sw600dp-land tag for these ids throws, unlike the older search holders at 253 to 261,
      // which accept all three.
      case 288:
        if ("layout/view_holder_zk_search_auto_complete_0".equals(tag)) {
          return new ViewHolderZkSearchAutoCompleteBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_zk_search_auto_complete_0".equals(tag)) {
          return new ViewHolderZkSearchAutoCompleteBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_search_auto_complete is invalid. Received: " + tag);
      case 289:
        if ("layout/view_holder_zk_search_result_0".equals(tag)) {
          return new ViewHolderZkSearchResultBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_zk_search_result_0".equals(tag)) {
          return new ViewHolderZkSearchResultBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_search_result is invalid. Received: " + tag);
      case 290:
        if ("layout/view_holder_zk_search_title_0".equals(tag)) {
          return new ViewHolderZkSearchTitleBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_zk_search_title_0".equals(tag)) {
          return new ViewHolderZkSearchTitleBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_search_title is invalid. Received: " + tag);
      case 291:
        if ("layout/view_holder_zk_search_vod_0".equals(tag)) {
          return new ViewHolderZkSearchVodBindingImpl(component, view);
        }
        if ("layout-sw600dp/view_holder_zk_search_vod_0".equals(tag)) {
          return new ViewHolderZkSearchVodBindingSw600dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_search_vod is invalid. Received: " + tag);
      // The sw600dp check is tested first here and the default first in the cases above. With
      // exact matching, the order makes no difference.
      case 292:
        if ("layout-sw600dp/view_holder_zk_search_vod_tseq_0".equals(tag)) {
          return new ViewHolderZkSearchVodTseqBindingSw600dpImpl(component, view);
        }
        if ("layout/view_holder_zk_search_vod_tseq_0".equals(tag)) {
          return new ViewHolderZkSearchVodTseqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_search_vod_tseq is invalid. Received: " + tag);
      // From 293 to 296 the zk menu layouts return to default and sw600dp-land variants, like 264
      // to 287.
      case 293:
        if ("layout-sw600dp-land/view_holder_zk_small_menu_block_0".equals(tag)) {
          return new ViewHolderZkSmallMenuBlockBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_small_menu_block_0".equals(tag)) {
          return new ViewHolderZkSmallMenuBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_small_menu_block is invalid. Received: " + tag);
      case 294:
        if ("layout/view_holder_zk_small_menu_item_0".equals(tag)) {
          return new ViewHolderZkSmallMenuItemBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_zk_small_menu_item_0".equals(tag)) {
          return new ViewHolderZkSmallMenuItemBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_small_menu_item is invalid. Received: " + tag);
      case 295:
        if ("layout-sw600dp-land/view_holder_zk_thumb_menu_block_0".equals(tag)) {
          return new ViewHolderZkThumbMenuBlockBindingSw600dpLandImpl(component, view);
        }
        if ("layout/view_holder_zk_thumb_menu_block_0".equals(tag)) {
          return new ViewHolderZkThumbMenuBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_thumb_menu_block is invalid. Received: " + tag);
      case 296:
        if ("layout/view_holder_zk_thumb_menu_item_0".equals(tag)) {
          return new ViewHolderZkThumbMenuItemBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_holder_zk_thumb_menu_item_0".equals(tag)) {
          return new ViewHolderZkThumbMenuItemBindingSw600dpLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_holder_zk_thumb_menu_item is invalid. Received: " + tag);
      // Single variant: only the default-folder tag is accepted. Any qualified folder tag for this
      // layout throws, so a new qualified folder needs a new branch and binding class.
      case 297:
        if ("layout/view_horizontal_section_content_item_0".equals(tag)) {
          return new ViewHorizontalSectionContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_horizontal_section_content_item is invalid. Received: " + tag);
      // Single variant, same rule as the layout above.
      case 298:
        if ("layout/view_horizontal_section_item_0".equals(tag)) {
          return new ViewHorizontalSectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_horizontal_section_item is invalid. Received: " + tag);
      // Default and sw600dp only. A sw600dp-land tag for this layout throws.
      case 299:
        if ("layout-sw600dp/view_http_media_0".equals(tag)) {
          return new ViewHttpMediaBindingSw600dpImpl(component, view);
        }
        if ("layout/view_http_media_0".equals(tag)) {
          return new ViewHttpMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_http_media is invalid. Received: " + tag);
      // Last id in this range, and single variant: only the default-folder tag is accepted.
      case 300:
        if ("layout/view_image_view_wrapper_0".equals(tag)) {
          return new ViewImageViewWrapperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_image_view_wrapper is invalid. Received: " + tag);
    }
    // Only ids with no case reach this line. Every listed id either returns a binding or throws,
    // so null here means the id belongs to none of 251 to 300. A caller has to tell it apart from
    // a rejected tag, which always throws instead.
    return null;
  }
}
