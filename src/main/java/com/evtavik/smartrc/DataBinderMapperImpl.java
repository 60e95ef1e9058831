package com.evtavik.smartrc;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.util.SparseArray;

import com.evtavik.smartrc.databinding.HttpMediaPlayerBinding;
import com.evtavik.smartrc.databinding.MediaControlPanelBinding2;
import com.evtavik.smartrc.databinding.MediaControlPanelBinding3;
import com.evtavik.smartrc.databinding.MediaPlayerBinding2;
import com.evtavik.smartrc.databinding.NotiBinding;
import com.evtavik.smartrc.databinding.NotificationItemBinding2;
import com.evtavik.smartrc.databinding.PreviewItemBinding;
import com.evtavik.smartrc.databinding.ProfileSelectBinding4;
import com.evtavik.smartrc.databinding.RecyclerTitleItemBinding;
import com.evtavik.smartrc.databinding.SearchCornerItemBinding;
import com.evtavik.smartrc.databinding.SynopsisFragmentBinding;
import com.evtavik.smartrc.databinding.SynopsisHeaderDetailBinding;
import com.evtavik.smartrc.databinding.TabletCardBindingImpl;
import com.evtavik.smartrc.databinding.TitleListBinding;
import com.evtavik.smartrc.databinding.VodItemBinding3;
import com.evtavik.smartrc.databinding.ZemSeekRelativeBinding;
import com.evtavik.smartrc.databinding.ProfileHeaderBinding;
import com.evtavik.smartrc.databinding.TitleBarBinding;
import com.evtavik.smartrc.databinding.ProfileHeaderBinding2;
import com.evtavik.smartrc.databinding.MenuItemBinding;
import com.evtavik.smartrc.databinding.ZemMyHeaderBinding;
import com.evtavik.smartrc.databinding.MenuTitleBinding;
import com.evtavik.smartrc.databinding.MenuItemBinding3;
import com.evtavik.smartrc.databinding.MyMonthReportBinding;
import com.evtavik.smartrc.databinding.MenuHeaderBinding;
import com.evtavik.smartrc.databinding.ZemMyMonthReportBindingImpl;
import com.evtavik.smartrc.databinding.ImageItemBindingImpl;
import com.evtavik.smartrc.databinding.ZemCenterSelectionBinding;
import com.evtavik.smartrc.databinding.ImageItemBindingImpl2;
import com.evtavik.smartrc.databinding.ZemMyReportBinding4;
import com.evtavik.smartrc.databinding.CenterSelectionBinding4;
import com.evtavik.smartrc.databinding.ReportHeaderBinding;
import com.evtavik.smartrc.databinding.PopupItemBindingImpl;
import com.evtavik.smartrc.databinding.ListHeaderBindingImpl;
import com.evtavik.smartrc.databinding.PopupItemBinding3;
import com.evtavik.smartrc.databinding.TwoTextViewBinding;
import com.evtavik.smartrc.databinding.RecyclerTitleBinding3;
import com.evtavik.smartrc.databinding.NextClipBinding;
import com.evtavik.smartrc.databinding.ClipInformBinding;
import com.evtavik.smartrc.databinding.GaugeLevelBinding;
import com.evtavik.smartrc.databinding.SingleTextBinding;
import com.evtavik.smartrc.databinding.NowPlayingItemBinding;
import com.evtavik.smartrc.databinding.PlayingItemBinding3;
import com.evtavik.smartrc.databinding.CoverImageBinding;
import com.evtavik.smartrc.databinding.LayerImageBinding;
import com.evtavik.smartrc.databinding.CoverImageBinding2;
import com.evtavik.smartrc.databinding.LayerImageBinding2;
import com.evtavik.smartrc.databinding.RewindFastForwardBinding2;
import com.evtavik.smartrc.databinding.ToolbarBinding2;
import com.evtavik.smartrc.databinding.TabletToolbarBindingImpl;
import com.evtavik.smartrc.databinding.LevelIndicatorBindingImpl;
import com.evtavik.smartrc.databinding.IncludeLevelBinding;
import com.evtavik.smartrc.databinding.IncludeMenuBinding;
import com.evtavik.smartrc.databinding.TabletToolbarBinding;
import com.evtavik.smartrc.databinding.MediaPlayerBinding3;
import com.evtavik.smartrc.databinding.LayerImageBinding3;
import com.evtavik.smartrc.databinding.MediaControlPanelBinding10;
import com.evtavik.smartrc.databinding.ImageLayerBinding3;
import com.evtavik.smartrc.databinding.ZemMediaControlPanelBinding;
import com.evtavik.smartrc.databinding.ActivityTopMenuBinding;
import com.evtavik.smartrc.databinding.AddProfileBinding4;
import com.evtavik.smartrc.databinding.AdultAuthActivityBinding;
import com.evtavik.smartrc.databinding.AdultAuthDialogBinding;
import com.evtavik.smartrc.databinding.AdultAuthDialogBinding2;
import com.evtavik.smartrc.databinding.AdultAuthFailActivityBindingImpl;
import com.evtavik.smartrc.databinding.AdultAuthFailBinding2;
import com.evtavik.smartrc.databinding.AdultAuthFailBinding3;
import com.evtavik.smartrc.databinding.AutoPairingDialogBindingImpl;
import com.evtavik.smartrc.databinding.BeginnersActivityBinding;
import com.evtavik.smartrc.databinding.BeginnersBinding2;
import com.evtavik.smartrc.databinding.BeginnersBinding3;
import com.evtavik.smartrc.databinding.BtvConnectBinding;
import com.evtavik.smartrc.databinding.ZenvitecFeedBinding2;
import com.evtavik.smartrc.databinding.CashbagRegisterBinding;
import com.evtavik.smartrc.databinding.CashbagRegisterBinding2;
import com.evtavik.smartrc.databinding.CenterSelectionBinding2;
import com.evtavik.smartrc.databinding.CenterSelectionViewBinding;
import com.evtavik.smartrc.databinding.CoachMarkBindingImpl;
import com.evtavik.smartrc.databinding.CouponGifticonBinding;
import com.evtavik.smartrc.databinding.CouponPointBinding5;
import com.evtavik.smartrc.databinding.CouponPointBinding6;
import com.evtavik.smartrc.databinding.CouponPointTabBinding;
import com.evtavik.smartrc.databinding.DialogAutoPairingBinding;
import com.evtavik.smartrc.databinding.DialogButtonsBinding;
import com.evtavik.smartrc.databinding.DiagnosticActivityBinding;
import com.evtavik.smartrc.databinding.FragmentContainerBinding2;
import com.evtavik.smartrc.databinding.FragmentContainerBinding5;
import com.evtavik.smartrc.databinding.HomeCoachMarkBinding2;
import com.evtavik.smartrc.databinding.IncludeBtvConnectBinding;
import com.evtavik.smartrc.databinding.MembershipRegisterActivityBindingImpl;
import com.evtavik.smartrc.databinding.MembershipRegisterBinding;
import com.evtavik.smartrc.databinding.MembershipRegisterBindingImpl;
import com.evtavik.smartrc.databinding.MonthReportBinding2;
import com.evtavik.smartrc.databinding.MyBtvManageActivityBinding;
import com.evtavik.smartrc.databinding.MyBtvManageActivityBinding2;
import com.evtavik.smartrc.databinding.MyBtvManageBinding;
import com.evtavik.smartrc.databinding.MyMembershipRegisterActivityBinding;
import com.evtavik.smartrc.databinding.MyMembershipRegisterBinding2;
import com.evtavik.smartrc.databinding.MyMembershipRegisterBindingImpl;
import com.evtavik.smartrc.databinding.MyProfileChangeBinding2;
import com.evtavik.smartrc.databinding.MyTicketBinding;
import com.evtavik.smartrc.databinding.MyTicketListBinding;
import com.evtavik.smartrc.databinding.NotiBannerBinding;
import com.evtavik.smartrc.databinding.NotificationBarBindingImpl;
import com.evtavik.smartrc.databinding.OkCashbagRegisterBinding2;
import com.evtavik.smartrc.databinding.PeopleFrameBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding7;
import com.evtavik.smartrc.databinding.PeopleListBinding;
import com.evtavik.smartrc.databinding.PinEntryBinding;
import com.evtavik.smartrc.databinding.PlayerBinding;
import com.evtavik.smartrc.databinding.ProfileAddBinding;
import com.evtavik.smartrc.databinding.ProfileChangeBinding;
import com.evtavik.smartrc.databinding.ProfileChangeBinding2;
import com.evtavik.smartrc.databinding.ProfileItemBinding6;
import com.evtavik.smartrc.databinding.ProfilePageBinding;
import com.evtavik.smartrc.databinding.RecommendFriendBinding;
import com.evtavik.smartrc.databinding.RecommendFriendBindingImpl;
import com.evtavik.smartrc.databinding.RecommendFriendBindingImpl2;
import com.evtavik.smartrc.databinding.ReleaseButtonBinding;
import com.evtavik.smartrc.databinding.SearchBindingImpl;
import com.evtavik.smartrc.databinding.SearchFrameBinding;
import com.evtavik.smartrc.databinding.SimpleLinearBinding;
import com.evtavik.smartrc.databinding.SingleFrameBinding;
import com.evtavik.smartrc.databinding.SynopsisBinding2;
import com.evtavik.smartrc.databinding.SynopsisBinding3;
import com.evtavik.smartrc.databinding.TreeMenuBinding2;
import com.evtavik.smartrc.databinding.TwoButtonDialogBinding;
import com.evtavik.smartrc.databinding.VoiceSearchBinding2;
import com.evtavik.smartrc.databinding.VoiceSearchBinding3;
import com.evtavik.smartrc.databinding.WebViewBinding;
import com.evtavik.smartrc.databinding.WebViewBinding2;
import com.evtavik.smartrc.databinding.WebViewBindingImpl;
import com.evtavik.smartrc.databinding.ZemDialogBinding;
import com.evtavik.smartrc.databinding.ZemDiagnosticBinding2;
import com.evtavik.smartrc.databinding.ZemMainBinding;
import com.evtavik.smartrc.databinding.ZemMyMonthReportBinding2;
import com.evtavik.smartrc.databinding.ZemMyReportActivityBinding;
import com.evtavik.smartrc.databinding.ZemMyReportBinding2;
import com.evtavik.smartrc.databinding.ZemSearchActivityBindingImpl;
import com.evtavik.smartrc.databinding.ZemSearchBinding;
import com.evtavik.smartrc.databinding.ZemSttVoiceSearchBinding2;
import com.evtavik.smartrc.databinding.ZemTopBarBinding;
import com.evtavik.smartrc.databinding.ZemWatchManagementBinding;
import com.evtavik.smartrc.databinding.PermissionBinding;
import com.evtavik.smartrc.databinding.DialogZemListBinding;
import com.evtavik.smartrc.databinding.ContentItemBinding;
import com.evtavik.smartrc.databinding.AdultAuthBinding2;
import com.evtavik.smartrc.databinding.CouponPointBinding3;
import com.evtavik.smartrc.databinding.RecyclerWithRightButtonBinding;
import com.evtavik.smartrc.databinding.SynopsisListBinding;
import com.evtavik.smartrc.databinding.CouponPointRateBinding;
import com.evtavik.smartrc.databinding.ImageContentBinding;
import com.evtavik.smartrc.databinding.EmptyRecyclerBinding;
import com.evtavik.smartrc.databinding.SynopsisListBinding3;
import com.evtavik.smartrc.databinding.RegisterProfileBinding;
import com.evtavik.smartrc.databinding.PinInputBinding;
import com.evtavik.smartrc.databinding.BirthRegistBinding;
import com.evtavik.smartrc.databinding.TitleContentBinding;
import com.evtavik.smartrc.databinding.PurchasedVodCloseBinding;
import com.evtavik.smartrc.databinding.DialogMessageBindingImpl;
import com.evtavik.smartrc.databinding.ImageTitleSubtitleBinding;
import com.evtavik.smartrc.databinding.PurchaseHistoryCloseBinding;
import com.evtavik.smartrc.databinding.FamilyInviteDialogBindingImpl;
import com.evtavik.smartrc.databinding.StbNickDialogBinding2;
import com.evtavik.smartrc.databinding.TabContentsBinding;
import com.evtavik.smartrc.databinding.PurchasedVodCloseBinding2;
import com.evtavik.smartrc.databinding.FamilyInviteDialogBinding;
import com.evtavik.smartrc.databinding.PasswordDialogBinding;
import com.evtavik.smartrc.databinding.TabContentsBinding2;
import com.evtavik.smartrc.databinding.ImageContentBinding2;
import com.evtavik.smartrc.databinding.PasswordDialogBinding2;
import com.evtavik.smartrc.databinding.PasswordInputBinding;
import com.evtavik.smartrc.databinding.RecyclerEmptyBinding;
import com.evtavik.smartrc.databinding.AddProfileBindingImpl;
import com.evtavik.smartrc.databinding.PinInputBinding2;
import com.evtavik.smartrc.databinding.SeriesDetailBinding;
import com.evtavik.smartrc.databinding.TabletListItemBinding;
import com.evtavik.smartrc.databinding.AddProfileBinding2;
import com.evtavik.smartrc.databinding.PasswordDialogBinding3;
import com.evtavik.smartrc.databinding.SeriesDetailBinding2;
import com.evtavik.smartrc.databinding.ImageTitleBinding;
import com.evtavik.smartrc.databinding.ForYouChoiceBinding4;
import com.evtavik.smartrc.databinding.PasswordDialogBinding4;
import com.evtavik.smartrc.databinding.RecyclerButtonsBinding;
import com.evtavik.smartrc.databinding.ForYouChoiceBinding5;
import com.evtavik.smartrc.databinding.ProfileInfoBinding;
import com.evtavik.smartrc.databinding.TabletRecyclerBinding;
import com.evtavik.smartrc.databinding.TabContentBinding;
import com.evtavik.smartrc.databinding.FragmentBeginners3Binding;
import com.evtavik.smartrc.databinding.ProfileItemBinding4;
import com.evtavik.smartrc.databinding.PhoneAuthDialogBinding;
import com.evtavik.smartrc.databinding.TabTitleBinding2;
import com.evtavik.smartrc.databinding.PhoneVerifyDialogBinding;
import com.evtavik.smartrc.databinding.PopupMessageBinding;
import com.evtavik.smartrc.databinding.SubtitleImageBinding;
import com.evtavik.smartrc.databinding.PopupLayoutBinding;
import com.evtavik.smartrc.databinding.TitleCommentDialogBinding;
import com.evtavik.smartrc.databinding.TwoNumberPopupBinding;
import com.evtavik.smartrc.databinding.ContentTitleBinding;
import com.evtavik.smartrc.databinding.RecyclerPopupBinding;
import com.evtavik.smartrc.databinding.PhoneNumberDialogBinding;
import com.evtavik.smartrc.databinding.TwoPickerPopupBinding;
import com.evtavik.smartrc.databinding.PhoneNumberDialogBinding2;
import com.evtavik.smartrc.databinding.TitleTabContentsBinding;
import com.evtavik.smartrc.databinding.ImageContentBinding3;
import com.evtavik.smartrc.databinding.DialogTwoButtonBindingImpl;
import com.evtavik.smartrc.databinding.TabbedContentBindingImpl;
import com.evtavik.smartrc.databinding.PermissionGuideBindingImpl;
import com.evtavik.smartrc.databinding.PhoneVerifyDialogBindingImpl;
import com.evtavik.smartrc.databinding.PermissionGuideBindingImpl2;
import com.evtavik.smartrc.databinding.TitleContentBinding2;
import com.evtavik.smartrc.databinding.IncludeDialogBinding;
import com.evtavik.smartrc.databinding.PopupPhoneVerifyBinding;
import com.evtavik.smartrc.databinding.DialogZemDiagnosticEndBinding;
import com.evtavik.smartrc.databinding.TabletContentBinding2;
import com.evtavik.smartrc.databinding.TitleDialogBinding;
import com.evtavik.smartrc.databinding.FragmentBannerPopupBinding;
import com.evtavik.smartrc.databinding.TwoButtonDialogBinding3;
import com.evtavik.smartrc.databinding.SynopsisFeedbackBinding2;
import com.evtavik.smartrc.databinding.CategoryBinding;
import com.evtavik.smartrc.databinding.TabletTwoButtonDialogBinding;
import com.evtavik.smartrc.databinding.TitleDialogBinding2;
import com.evtavik.smartrc.databinding.ContentImageBinding;
import com.evtavik.smartrc.databinding.CategoryBinding2;
import com.evtavik.smartrc.databinding.MessageItemBinding3;
import com.evtavik.smartrc.databinding.DialogZemDiagnosticStartTabletLandBinding;
import com.evtavik.smartrc.databinding.PermissionItemBindingImpl;
import com.evtavik.smartrc.databinding.MediaMessageBindingImpl;
import com.evtavik.smartrc.databinding.MainFragmentBindingImpl;
import com.evtavik.smartrc.databinding.TabletCardBinding;
import com.evtavik.smartrc.databinding.CouponPointBinding2;
import com.evtavik.smartrc.databinding.RecentWatchBinding;
import com.evtavik.smartrc.databinding.ProfileEditBinding;
import com.evtavik.smartrc.databinding.ZemWebPageBinding;
import com.evtavik.smartrc.databinding.MyCouponPointBinding;
import com.evtavik.smartrc.databinding.TabViewPagerBinding;
import com.evtavik.smartrc.databinding.RecentWatchBinding2;
import com.evtavik.smartrc.databinding.HomeWebBinding2;
import com.evtavik.smartrc.databinding.ZemStudyMenuBinding2;
import com.evtavik.smartrc.databinding.TabPagerBinding;
import com.evtavik.smartrc.databinding.ProfileAreaBinding;
import com.evtavik.smartrc.databinding.StudyMenuBinding;
import com.evtavik.smartrc.databinding.FragmentMyFavoriteVodBinding;
import com.evtavik.smartrc.databinding.PayViewPagerBinding2;
import com.evtavik.smartrc.databinding.TidConnectionManageBinding2;
import com.evtavik.smartrc.databinding.ProfileAreaBinding2;
import com.evtavik.smartrc.databinding.SynopsisListBinding4;
import com.evtavik.smartrc.databinding.MyFavoriteVodBinding2;
import com.evtavik.smartrc.databinding.MyTidConnectionManageBinding;
import com.evtavik.smartrc.databinding.PairingProfileBindingImpl;
import com.evtavik.smartrc.databinding.SynopsisListBindingImpl;
import com.evtavik.smartrc.databinding.WatchingRecentBindingImpl;
import com.evtavik.smartrc.databinding.MyFavoriteVodBinding3;
import com.evtavik.smartrc.databinding.OkcashbagPagerBinding;
import com.evtavik.smartrc.databinding.TidConnectionManageBinding3;
import com.evtavik.smartrc.databinding.ZemWatchingRecentBinding;
import com.evtavik.smartrc.databinding.OkcashbagPagerBinding2;
import com.evtavik.smartrc.databinding.SearchResultBinding3;
import com.evtavik.smartrc.databinding.ChildManageBinding;
import com.evtavik.smartrc.databinding.EmptyPlusBinding;
import com.evtavik.smartrc.databinding.TabletViewPagerBinding;
import com.evtavik.smartrc.databinding.ZemDetailBinding;
import com.evtavik.smartrc.databinding.SearchRecyclerBinding;
import com.evtavik.smartrc.databinding.TabletChildManageBinding;
import com.evtavik.smartrc.databinding.PackageSynopsisBinding2;
import com.evtavik.smartrc.databinding.PlusToggleBinding;
import com.evtavik.smartrc.databinding.DetailHeaderBinding;
import com.evtavik.smartrc.databinding.SearchResultBinding5;
import com.evtavik.smartrc.databinding.PackageSynopsisBinding3;
import com.evtavik.smartrc.databinding.EmptyPlusListBinding;
import com.evtavik.smartrc.databinding.MyPaymentsBinding;
import com.evtavik.smartrc.databinding.CreativeObserveBinding;
import com.evtavik.smartrc.databinding.ViewPagerBinding;
import com.evtavik.smartrc.databinding.ZemDetailBinding2;
import com.evtavik.smartrc.databinding.SearchResultBinding9;
import com.evtavik.smartrc.databinding.CreativeObserveBinding2;
import com.evtavik.smartrc.databinding.SearchTopBarBinding;
import com.evtavik.smartrc.databinding.OksusuPurchasedVodBinding;
import com.evtavik.smartrc.databinding.PaymentsOkcashbagBinding;
import com.evtavik.smartrc.databinding.ZemDetailAppBarBinding;
import com.evtavik.smartrc.databinding.SearchResultBindingImpl;
import com.evtavik.smartrc.databinding.SearchTopBarBindingImpl;
import com.evtavik.smartrc.databinding.OksusuPurchasedVodBinding2;
import com.evtavik.smartrc.databinding.SearchResultBinding10;
import com.evtavik.smartrc.databinding.EnglishLevelReportBinding;
import com.evtavik.smartrc.databinding.ForYouRecommendBinding2;
import com.evtavik.smartrc.databinding.OksusuPurchasedVodBinding3;
import com.evtavik.smartrc.databinding.MyEditListBinding;
import com.evtavik.smartrc.databinding.MainHeaderLayoutBinding;
import com.evtavik.smartrc.databinding.EnglishLevelReportLayoutBinding;
import com.evtavik.smartrc.databinding.SearchLayoutBindingImpl;
import com.evtavik.smartrc.databinding.EditListBinding;
import com.evtavik.smartrc.databinding.MainBinding;
import com.evtavik.smartrc.databinding.SearchBinding;
import com.evtavik.smartrc.databinding.SearchFragmentBinding;
import com.evtavik.smartrc.databinding.ForYouRecommendBinding5;
import com.evtavik.smartrc.databinding.PaymentCardBinding;
import com.evtavik.smartrc.databinding.EditRentalListBinding;
import com.evtavik.smartrc.databinding.TopMenuBinding;
import com.evtavik.smartrc.databinding.InfantDevelopResultBinding;
import com.evtavik.smartrc.databinding.ForYouRecommendBinding6;
import com.evtavik.smartrc.databinding.PaymentCardListBinding;
import com.evtavik.smartrc.databinding.PackageSynopsisBinding5;
import com.evtavik.smartrc.databinding.SearchListBinding;
import com.evtavik.smartrc.databinding.InfantDevelopResultBinding2;
import com.evtavik.smartrc.databinding.ZemkidsSearchBinding;
import com.evtavik.smartrc.databinding.PaymentCardsBinding;
import com.evtavik.smartrc.databinding.PurchaseHistoryBinding;
import com.evtavik.smartrc.databinding.ProductDetailBinding;
import com.evtavik.smartrc.databinding.SearchResultBinding11;
import com.evtavik.smartrc.databinding.MediaPlayerBindingImpl;
import com.evtavik.smartrc.databinding.MyPurchaseHistoryBindingImpl;
import com.evtavik.smartrc.databinding.PackageSynopsisBinding6;
import com.evtavik.smartrc.databinding.SubtitleDialogBinding;
import com.evtavik.smartrc.databinding.ZemMyMainBinding;
import com.evtavik.smartrc.databinding.PlayerMainBinding;
import com.evtavik.smartrc.databinding.MyCardBinding;
import com.evtavik.smartrc.databinding.PurchaseHistoryBinding2;
import com.evtavik.smartrc.databinding.SubtitleLanguageBinding;
import com.evtavik.smartrc.databinding.MyMainBinding;
import com.evtavik.smartrc.databinding.SubtitleSettingBinding;
import com.evtavik.smartrc.databinding.TmemberPointCardBinding;
import com.evtavik.smartrc.databinding.ProfileCustomBinding;
import com.evtavik.smartrc.databinding.SubtitleSettingBinding2;
import com.evtavik.smartrc.databinding.MyFragmentBinding;
import com.evtavik.smartrc.databinding.TMemberCardBinding;
import com.evtavik.smartrc.databinding.ViewPagerTabBinding2;
import com.evtavik.smartrc.databinding.CustomProfileBinding;
import com.evtavik.smartrc.databinding.OrientationRecyclerBinding;
import com.evtavik.smartrc.databinding.ZemMyMainBinding2;
import com.evtavik.smartrc.databinding.MyFragmentBinding2;
import com.evtavik.smartrc.databinding.TabletTabsBinding;
import com.evtavik.smartrc.databinding.ProfileScrollBinding;
import com.evtavik.smartrc.databinding.OrientationRecyclerBinding2;
import com.evtavik.smartrc.databinding.MyPmListBinding;
import com.evtavik.smartrc.databinding.ZemMediaPlayerBinding2;
import com.evtavik.smartrc.databinding.MyFragmentBinding3;
import com.evtavik.smartrc.databinding.MembershipCardBinding;
import com.evtavik.smartrc.databinding.TabViewPagerBinding2;
import com.evtavik.smartrc.databinding.MediaSynopsisBinding;
import com.evtavik.smartrc.databinding.MembershipCardBinding2;
import com.evtavik.smartrc.databinding.ProfileSetupBinding;
import com.evtavik.smartrc.databinding.VoiceSearchBinding5;
import com.evtavik.smartrc.databinding.ZemMyProfileRegisterBinding;
import com.evtavik.smartrc.databinding.MyCouponPointFragmentBindingImpl;
import com.evtavik.smartrc.databinding.MyMembershipBindingImpl;
import com.evtavik.smartrc.databinding.MyRecentWatchBindingImpl;
import com.evtavik.smartrc.databinding.ProfileLockBinding;
import com.evtavik.smartrc.databinding.VoiceSearchBinding6;
import com.evtavik.smartrc.databinding.MyProfileRegisterBinding;
import com.evtavik.smartrc.databinding.WebViewBinding3;
import com.evtavik.smartrc.databinding.ProfileCharacterBinding;
import com.evtavik.smartrc.databinding.VideoItemBinding;
import com.evtavik.smartrc.databinding.IntroActivityMainBinding;
import com.evtavik.smartrc.databinding.OksusuPurchaseItemBinding;
import com.evtavik.smartrc.databinding.ZemReportBinding;
import com.evtavik.smartrc.databinding.VideoItemBinding2;
import com.evtavik.smartrc.databinding.PpmNotiBinding;
import com.evtavik.smartrc.databinding.PurchaseItemBinding2;
import com.evtavik.smartrc.databinding.ProfileManagerBinding;
import com.evtavik.smartrc.databinding.NotiPpmBinding;
import com.evtavik.smartrc.databinding.PointBadgeBinding;
import com.evtavik.smartrc.databinding.PurchaseItemBinding3;
import com.evtavik.smartrc.databinding.MonthlyItemBinding;
import com.evtavik.smartrc.databinding.ProfileManagerItemBinding;
import com.evtavik.smartrc.databinding.TwoPickerBinding2;
import com.evtavik.smartrc.databinding.BadgePointBindingImpl;
import com.evtavik.smartrc.databinding.MonthlyHolderBindingImpl;
import com.evtavik.smartrc.databinding.RecyclerScrollBinding2;
import com.evtavik.smartrc.databinding.PointBadgeBinding2;
import com.evtavik.smartrc.databinding.OksusuJoinNameBinding;
import com.evtavik.smartrc.databinding.MyPromotionBinding;
import com.evtavik.smartrc.databinding.SelectBtnBinding;
import com.evtavik.smartrc.databinding.RecyclerScrollBinding3;
import com.evtavik.smartrc.databinding.JoinNameBindingImpl;
import com.evtavik.smartrc.databinding.ZemAreaSelectorBindingImpl;
import com.evtavik.smartrc.databinding.PromotionBindingImpl;
import com.evtavik.smartrc.databinding.SelectorBindingImpl;
import com.evtavik.smartrc.databinding.CashbagBinding2;
import com.evtavik.smartrc.databinding.JoinNameBinding2;
import com.evtavik.smartrc.databinding.TabletZemAreaBinding;
import com.evtavik.smartrc.databinding.SortListBinding2;
import com.evtavik.smartrc.databinding.CashbagCardBinding;
import com.evtavik.smartrc.databinding.RecentWatchItemBinding;
import com.evtavik.smartrc.databinding.FullscreenLoadingBinding2;
import com.evtavik.smartrc.databinding.SortListBinding3;
import com.evtavik.smartrc.databinding.CashBagBinding;
import com.evtavik.smartrc.databinding.NoticeItemBinding;
import com.evtavik.smartrc.databinding.MenuItemBinding6;
import com.evtavik.smartrc.databinding.WatchingRecentItemBinding2;
import com.evtavik.smartrc.databinding.NoticeItemBinding2;
import com.evtavik.smartrc.databinding.PairingActivityBinding;
import com.evtavik.smartrc.databinding.RecyclerViewBindingImpl;
import com.evtavik.smartrc.databinding.PurchaseItemBindingImpl;
import com.evtavik.smartrc.databinding.TabletNoticeItemBindingImpl;
import com.evtavik.smartrc.databinding.ReportIdeaBindingImpl;
import com.evtavik.smartrc.databinding.ThumbnailItemBindingImpl;
import com.evtavik.smartrc.databinding.RecyclerLayoutBinding;
import com.evtavik.smartrc.databinding.PurchaseItemBinding5;
import com.evtavik.smartrc.databinding.ZemIdeaReportBinding;
import com.evtavik.smartrc.databinding.PairingFragmentBinding2;
import com.evtavik.smartrc.databinding.PurchaseItemLayoutBinding;
import com.evtavik.smartrc.databinding.RecentVodAlertLayoutBinding;
import com.evtavik.smartrc.databinding.ProductItemLayoutBinding;
import com.evtavik.smartrc.databinding.PairingFragmentBinding3;
import com.evtavik.smartrc.databinding.RecyclerScrollBinding4;
import com.evtavik.smartrc.databinding.AlertListBinding;
import com.evtavik.smartrc.databinding.MonthlyReportBinding;
import com.evtavik.smartrc.databinding.PairingFragmentBinding4;
import com.evtavik.smartrc.databinding.ScrollRecyclerBinding;
import com.evtavik.smartrc.databinding.RecentVodAlertItemBinding;
import com.evtavik.smartrc.databinding.AlertItemBinding;
import com.evtavik.smartrc.databinding.RelativeItemBinding;
import com.evtavik.smartrc.databinding.RecentVodAlertBinding;
import com.evtavik.smartrc.databinding.MonthlyStatsBinding;
import com.evtavik.smartrc.databinding.StbPairingItemBinding;
import com.evtavik.smartrc.databinding.TabbedScrollBinding;
import com.evtavik.smartrc.databinding.RecentVodAlertBinding2;
import com.evtavik.smartrc.databinding.PurchaseItemBinding6;
import com.evtavik.smartrc.databinding.MonthlyTimeBinding;
import com.evtavik.smartrc.databinding.VideoCardBinding;
import com.evtavik.smartrc.databinding.LayerTabsBinding;
import com.evtavik.smartrc.databinding.PurchaseItemBinding7;
import com.evtavik.smartrc.databinding.CouponItemBinding;
import com.evtavik.smartrc.databinding.PurchaseItemBinding8;
import com.evtavik.smartrc.databinding.KidsLevelBinding;
import com.evtavik.smartrc.databinding.SeasonSelectBinding2;
import com.evtavik.smartrc.databinding.NotificationItemBinding;
import com.evtavik.smartrc.databinding.CouponItemBinding2;
import com.evtavik.smartrc.databinding.ReportLevelBinding;
import com.evtavik.smartrc.databinding.NotiActionBinding;
import com.evtavik.smartrc.databinding.CouponItemBinding3;
import com.evtavik.smartrc.databinding.CharacterItemBinding3;
import com.evtavik.smartrc.databinding.PreviewItemBinding2;
import com.evtavik.smartrc.databinding.CharacterCheckItemBinding;
import com.evtavik.smartrc.databinding.ContentFocusItemBinding;
import com.evtavik.smartrc.databinding.HomeBinding2;
import com.evtavik.smartrc.databinding.AvailableCouponBinding;
import com.evtavik.smartrc.databinding.TabletContentBinding3;
import com.evtavik.smartrc.databinding.EpisodeListBinding3;
import com.evtavik.smartrc.databinding.MyCouponBinding;
import com.evtavik.smartrc.databinding.ChildManageItemBinding;
import com.evtavik.smartrc.databinding.EpisodeListBinding4;
import com.evtavik.smartrc.databinding.MessageDialogBinding2;
import com.evtavik.smartrc.databinding.CouponSortBinding;
import com.evtavik.smartrc.databinding.ChildManageItemBinding2;
import com.evtavik.smartrc.databinding.ProfileManagerItemBinding2;
import com.evtavik.smartrc.databinding.ImageItemBinding;
import com.evtavik.smartrc.databinding.PeopleItemBinding;
import com.evtavik.smartrc.databinding.PopupWindowPromotionPpm4ZemBinding;
import com.evtavik.smartrc.databinding.StbItemBinding2;
import com.evtavik.smartrc.databinding.ImageItemBinding2;
import com.evtavik.smartrc.databinding.RewindFastForwardBinding;
import com.evtavik.smartrc.databinding.PosterCardBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding2;
import com.evtavik.smartrc.databinding.PosterSelectedBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding3;
import com.evtavik.smartrc.databinding.PpmItemBinding;
import com.evtavik.smartrc.databinding.ViewBannerPopupItemBinding;
import com.evtavik.smartrc.databinding.PersonItemBinding;
import com.evtavik.smartrc.databinding.MessageItemBinding2;
import com.evtavik.smartrc.databinding.PpmItemBindingImpl;
import com.evtavik.smartrc.databinding.PersonItemBindingImpl;
import com.evtavik.smartrc.databinding.MessageBindingImpl;
import com.evtavik.smartrc.databinding.ForYouChoiceItemBinding;
import com.evtavik.smartrc.databinding.PeopleTitleBinding2;
import com.evtavik.smartrc.databinding.ImageExplainBinding;
import com.evtavik.smartrc.databinding.ForYouChoiceBinding2;
import com.evtavik.smartrc.databinding.PeopleItemBinding2;
import com.evtavik.smartrc.databinding.RemoconBindingImpl;
import com.evtavik.smartrc.databinding.ExtrasBindingImpl;
import com.evtavik.smartrc.databinding.ClipSortBindingImpl;
import com.evtavik.smartrc.databinding.ImageOnlyBinding2;
import com.evtavik.smartrc.databinding.PeopleTitleBinding3;
import com.evtavik.smartrc.databinding.RemoconBinding2;
import com.evtavik.smartrc.databinding.ExplainBinding2;
import com.evtavik.smartrc.databinding.SortHeaderBinding;
import com.evtavik.smartrc.databinding.ImageItemBinding7;
import com.evtavik.smartrc.databinding.ForYouRecommendBinding;
import com.evtavik.smartrc.databinding.RemoconBinding3;
import com.evtavik.smartrc.databinding.ClipSortHeaderBinding;
import com.evtavik.smartrc.databinding.ForYouRecommendBlockBinding2;
import com.evtavik.smartrc.databinding.BodySubTitleBinding;
import com.evtavik.smartrc.databinding.ViewBigCircleCardItemBinding;
import com.evtavik.smartrc.databinding.ImageDescTitleBinding;
import com.evtavik.smartrc.databinding.BodySubTitleBinding2;
import com.evtavik.smartrc.databinding.RemoconInputBinding;
import com.evtavik.smartrc.databinding.ImageItemBinding8;
import com.evtavik.smartrc.databinding.DescriptionCardBinding;
import com.evtavik.smartrc.databinding.ForYouVodItemBinding;
import com.evtavik.smartrc.databinding.RemoconInputBinding2;
import com.evtavik.smartrc.databinding.ForYouRecommendVodItemBinding2;
import com.evtavik.smartrc.databinding.RemoconInputBinding3;
import com.evtavik.smartrc.databinding.ClipItemBinding;
import com.evtavik.smartrc.databinding.ImageItemBinding9;
import com.evtavik.smartrc.databinding.ImageCardPriceBinding;
import com.evtavik.smartrc.databinding.ClipItemBinding2;
import com.evtavik.smartrc.databinding.ImageOnlyBinding4;
import com.evtavik.smartrc.databinding.ForYouRecommendBinding3;
import com.evtavik.smartrc.databinding.ServiceInfoBinding;
import com.evtavik.smartrc.databinding.ClipItemBinding3;
import com.evtavik.smartrc.databinding.ForYouRecommendTodayBinding;
import com.evtavik.smartrc.databinding.ViewPagerBinding2;
import com.evtavik.smartrc.databinding.ClipItemBinding4;
import com.evtavik.smartrc.databinding.ToggleIconBinding;
import com.evtavik.smartrc.databinding.TitleBarBinding2;
import com.evtavik.smartrc.databinding.ViewPagerTabBinding;
import com.evtavik.smartrc.databinding.ForYouVodItemBinding2;
import com.evtavik.smartrc.databinding.TopBarBinding;
import com.evtavik.smartrc.databinding.ComingSoonPlayerBinding2;
import com.evtavik.smartrc.databinding.BottomMenuBindingImpl;
import com.evtavik.smartrc.databinding.ForYouRecommendTodayVodItemBinding2;
import com.evtavik.smartrc.databinding.PairingStbBinding;
import com.evtavik.smartrc.databinding.TvTextBinding;
import com.evtavik.smartrc.databinding.ComingSoonPlayerControlBinding;
import com.evtavik.smartrc.databinding.GnbItemBinding2;
import com.evtavik.smartrc.databinding.ToolbarBinding3;
import com.evtavik.smartrc.databinding.ViewBottomChooserItemTabletBinding;
import com.evtavik.smartrc.databinding.GnbItemBinding3;
import com.evtavik.smartrc.databinding.ForYouHeaderBinding;
import com.evtavik.smartrc.databinding.GuideTextBinding;
import com.evtavik.smartrc.databinding.TitleBarBinding3;
import com.evtavik.smartrc.databinding.ComingSoonItemBindingImpl;
import com.evtavik.smartrc.databinding.ForYouRecommendHeaderBinding;
import com.evtavik.smartrc.databinding.GuideItemBinding;
import com.evtavik.smartrc.databinding.GaugeItemBinding;
import com.evtavik.smartrc.databinding.ComingSoonDetailBinding;
import com.evtavik.smartrc.databinding.DiscountPosterItemBinding;
import com.evtavik.smartrc.databinding.AdvertisementControlBinding;
import com.evtavik.smartrc.databinding.TrailerDetailBinding;
import com.evtavik.smartrc.databinding.PriceBadgeItemBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding5;
import com.evtavik.smartrc.databinding.MessageFrameBinding;
import com.evtavik.smartrc.databinding.IconNameItemBinding;
import com.evtavik.smartrc.databinding.PeopleInfoBinding6;
import com.evtavik.smartrc.databinding.StbItemBinding4;
import com.evtavik.smartrc.databinding.IconNameItemBinding2;
import com.evtavik.smartrc.databinding.CoverImageBinding4;
import com.evtavik.smartrc.databinding.ImageItemBinding15;
import com.evtavik.smartrc.databinding.PeopleInfoBinding8;
import com.evtavik.smartrc.databinding.MessageBinding2;
import com.evtavik.smartrc.databinding.ViewAutoPairingStbListItemTabletBinding;
import com.evtavik.smartrc.databinding.CoverImageBinding5;
import com.evtavik.smartrc.databinding.ImageOnlyBinding5;
import com.evtavik.smartrc.databinding.ViewHolderRecommendedHeaderItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderRecommendedHeaderItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderRecommendedItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderRecommendedItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchClipBindingImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchClipBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewHolderSearchClipBindingSw600dpLandImpl;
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
import com.evtavik.smartrc.databinding.ViewImageViewWrapperBindingImpl;
import com.evtavik.smartrc.databinding.ViewInsideBindingImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlPanelUiTop4NormalBindingImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlPanelUiTop4NormalBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlPannelUiBindingImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlPannelUiBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlUiBindingImpl;
import com.evtavik.smartrc.databinding.ViewMediaControlUiBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMediaRatingBindingImpl;
import com.evtavik.smartrc.databinding.ViewMonthlyBannerCardItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMonthlyBannerCardItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.MenuItemBinding4;
import com.evtavik.smartrc.databinding.ViewMyFavoriteHeaderItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyFavoriteHeaderItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyFavoriteHeaderItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyFavoriteItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyFavoriteItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyFavoriteItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyProfileCharacterItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyProfileCharacterItemTabletBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyProfileCharacterItemTabletBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHeaderItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHeaderItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHeaderItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHorItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHorItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchHorItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchVerItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchVerItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyRecentWatchVerItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyTabPaymentHeaderItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyTabPaymentHeaderItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyTabPaymentHeaderItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketHeaderItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketHeaderItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketMonthlyItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketMonthlyItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketOmnipackItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketOmnipackItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketPeriodItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewMyTicketPeriodItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewNormalFooterBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewOceanInfoBlockBindingImpl;
import com.evtavik.smartrc.databinding.ViewOceanInfoBlockBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewPersonItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewPersonItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewPlayOptionItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewPlayOptionItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewPosterCardItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewPosterCardItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewPosterItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ViewProfileBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewQuickMenuBindingImpl;
import com.evtavik.smartrc.databinding.ViewQuickMenuBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewRecommendFriendSuccessHistoryItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewRecommendFriendSuccessHistoryItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewRecommendFriendSuccessHistoryItemBindingSw600dpLandImpl;
import com.evtavik.smartrc.databinding.ScaleBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesEmptyItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesEmptyItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSeriesEmptyItem2BindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesFooterItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesFooterItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemInSideListBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemInSideListBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemsHeaderBindingImpl;
import com.evtavik.smartrc.databinding.ViewSeriesItemsHeaderBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSideGridContentItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSideGridContentItemBindingW960dpImpl;
import com.evtavik.smartrc.databinding.ViewSideListBindingImpl;
import com.evtavik.smartrc.databinding.ViewSideListBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSimilarContentCardItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSimilarContentCardItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSpeedDisplayBindingImpl;
import com.evtavik.smartrc.databinding.ViewSquareCardItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSquareCardItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSubNormalTitleItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSubNormalTitleItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewSubTabItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewSubTabItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewThumbnailCardItemBindingImpl;
import com.evtavik.smartrc.databinding.ViewThumbnailCardItemBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewTopButtonFooterBindingImpl;
import com.evtavik.smartrc.databinding.ViewTopMenuContainerBindingImpl;
import com.evtavik.smartrc.databinding.ViewTopMenuContainerBindingSw600dpImpl;
import com.evtavik.smartrc.databinding.ViewTreeMenuFooterItemBindingImpl;

// Holds a lookup table that maps each layout resource id to a numeric key.
/**
 * Maps a layout id and the root view's tag to the binding class for that layout variant. A layout
 * can have up to three variants here: the default "layout" directory, "layout-sw600dp" (smallest
 * width of at least 600dp) and "layout-sw600dp-land" (that width in landscape). Android inflates
 * only one of them, and the tag says which.
 */
/**
 * Maps layout numbers and view tags to binding classes. There is one switch entry per layout and
 * one branch per resource folder that defines that layout.
 */
/**
 * Maps the layout ids handled here to their binding classes, choosing among the per-configuration
 * classes by the root view's tag. Every constructor receives the same bindingComponent and the
 * root view that has already been inflated; nothing is inflated in this class.
 */
/**
 * Maps a layout's internal id and its root view tag to the binding class for the matching
 * resource-folder variant. Only internal ids 151 through 200 are handled here.
 */
/**
 * Every branch compares the tag against an exact string of the form "<folder>/<layout name>_0".
 * Renaming a layout file or moving it to another qualifier folder changes the string it must
 * match.
 */
/**
 * Maps a layout's internal id and the tag on its root view to the binding class for the resource
 * folder that view came from. An id accepts only the folder variants listed in its case. Any other
 * tag for a known id is rejected rather than bound to a near match.
 */
/**
 * Maps a layout id and the view's tag to the binding class to construct. Each accepted tag is a
 * layout resource folder, a slash, the layout file name and "_0". The folder part alone decides
 * the class: "layout/" gives the plain Impl, "layout-sw600dp/" the Sw600dpImpl,
 * "layout-sw600dp-land/" the Sw600dpLandImpl and "layout-w960dp/" the W960dpImpl. The id fixes the
 * layout file, and the tag must name that same file.
 */
/**
 * Supplies the data binding mapper through androidx DataBinderMapper. Its lookup table keys each
 * layout tag by folder and name and holds the matching R.layout id. The folders used are "layout",
 * "layout-sw600dp" and "layout-sw600dp-land", and the values are the int constants from R.layout,
 * boxed to Integer when put.
 */
/**
 * Both lookup tables live in nested holder classes. The JVM initializes a nested class on its
 * first use, so neither table exists until something reads it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 374 equals the number of put calls below, so filling the table never regrows the
   * backing arrays. Adding a layout past that count only makes the array grow; it does not fail.
   */
  /**
   * Maps layout resource ids to internal ids. The initial capacity equals 374, the highest
   * internal id handled by the switch cases.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(374);
  static {
    // Values run from 1 to 374 with no gaps, one per layout, numbered in the alphabetical order of
    // the layout names. No entry uses 0, so SparseIntArray.get on a layout that is not listed
    // returns its default 0, which no real entry shares.
    layoutIds.put(R.layout.activity_adult_auth, 1);
    layoutIds.put(R.layout.activity_adult_auth_fail, 2);
    layoutIds.put(R.layout.activity_authority_popup, 3);
    layoutIds.put(R.layout.activity_beginners, 4);
    layoutIds.put(R.layout.activity_common_webview, 5);
    layoutIds.put(R.layout.activity_coupon_point, 6);
    layoutIds.put(R.layout.activity_for_you, 7);
    layoutIds.put(R.layout.activity_identifywebview, 8);
    layoutIds.put(R.layout.activity_media, 9);
    layoutIds.put(R.layout.activity_my_btv_manage, 10);
    layoutIds.put(R.layout.activity_my_membership_register, 11);
    layoutIds.put(R.layout.activity_my_membership_register_new, 12);
    layoutIds.put(R.layout.activity_my_ok_cashbag_register, 13);
    layoutIds.put(R.layout.activity_my_profile_change, 14);
    layoutIds.put(R.layout.activity_my_ticket, 15);
    layoutIds.put(R.layout.activity_people_info, 16);
    layoutIds.put(R.layout.activity_purchase_webview, 17);
    layoutIds.put(R.layout.activity_qrcode, 18);
    layoutIds.put(R.layout.activity_recommend_friend, 19);
    layoutIds.put(R.layout.activity_tree_menu, 20);
    layoutIds.put(R.layout.activity_zem_base, 21);
    layoutIds.put(R.layout.activity_zem_base_container, 22);
    layoutIds.put(R.layout.activity_zem_diagnostic, 23);
    layoutIds.put(R.layout.activity_zem_intro, 24);
    layoutIds.put(R.layout.activity_zem_main, 25);
    layoutIds.put(R.layout.activity_zem_my_month_report, 26);
    layoutIds.put(R.layout.activity_zem_my_report, 27);
    layoutIds.put(R.layout.activity_zem_search, 28);
    layoutIds.put(R.layout.activity_zem_search_native, 29);
    layoutIds.put(R.layout.activity_zem_synopsis, 30);
    layoutIds.put(R.layout.activity_zem_watch_expiry, 31);
    layoutIds.put(R.layout.activity_zem_watch_management, 32);
    layoutIds.put(R.layout.activity_zemkids_stt_voice_search, 33);
    layoutIds.put(R.layout.activity_zemkids_voice_search, 34);
    layoutIds.put(R.layout.base_activity_main, 35);
    layoutIds.put(R.layout.zenvitec_feed_activity, 36);
    layoutIds.put(R.layout.zenvitec_terms_dialog, 37);
    layoutIds.put(R.layout.center_selection_view, 38);
    layoutIds.put(R.layout.coach_layout_home_page_1, 39);
    layoutIds.put(R.layout.coach_layout_home_page_2, 40);
    layoutIds.put(R.layout.coupon_point_bottom_noti, 41);
    layoutIds.put(R.layout.dialog_auto_pairing, 42);
    layoutIds.put(R.layout.dialog_auto_pairing_new_profile_item, 43);
    layoutIds.put(R.layout.dialog_auto_pairing_profile_item, 44);
    layoutIds.put(R.layout.dialog_auto_pairing_tablet, 45);
    layoutIds.put(R.layout.dialog_bottom_chooser, 46);
    layoutIds.put(R.layout.dialog_cashbag_password, 47);
    layoutIds.put(R.layout.dialog_common, 48);
    layoutIds.put(R.layout.dialog_common_tablet, 49);
    layoutIds.put(R.layout.dialog_coupon_register, 50);
    layoutIds.put(R.layout.dialog_family_invite, 51);
    layoutIds.put(R.layout.dialog_family_invite_new_profile_item, 52);
    layoutIds.put(R.layout.dialog_family_invite_profile_item, 53);
    layoutIds.put(R.layout.dialog_my_bottom_menu, 54);
    layoutIds.put(R.layout.dialog_my_oksusu_guide, 55);
    layoutIds.put(R.layout.dialog_my_oksusu_guide_tablet, 56);
    layoutIds.put(R.layout.dialog_my_two_button, 57);
    layoutIds.put(R.layout.dialog_permission, 58);
    layoutIds.put(R.layout.dialog_play_option, 59);
    layoutIds.put(R.layout.dialog_prize_history, 60);
    layoutIds.put(R.layout.dialog_profile_password_change, 61);
    layoutIds.put(R.layout.dialog_profile_password_input, 62);
    layoutIds.put(R.layout.dialog_profile_password_setting, 63);
    layoutIds.put(R.layout.dialog_profile_phone_number_change, 64);
    layoutIds.put(R.layout.dialog_profile_verify_input, 65);
    layoutIds.put(R.layout.dialog_rating, 66);
    layoutIds.put(R.layout.dialog_recommend_receiving, 67);
    layoutIds.put(R.layout.dialog_recommend_sending, 68);
    layoutIds.put(R.layout.dialog_rental_purchase_password, 69);
    layoutIds.put(R.layout.dialog_stb_nick_change, 70);
    layoutIds.put(R.layout.dialog_zem_auth, 71);
    layoutIds.put(R.layout.dialog_zem_character, 72);
    layoutIds.put(R.layout.dialog_zem_common, 73);
    layoutIds.put(R.layout.dialog_zem_create_tab_popup, 74);
    layoutIds.put(R.layout.dialog_zem_diagnostic_end, 75);
    layoutIds.put(R.layout.dialog_zem_diagnostic_start, 76);
    layoutIds.put(R.layout.dialog_zem_list, 77);
    layoutIds.put(R.layout.dialog_zem_profile_register, 78);
    layoutIds.put(R.layout.dialog_zem_reading_all_tab_popup, 79);
    layoutIds.put(R.layout.dialog_zem_synopsis, 80);
    layoutIds.put(R.layout.dialog_zem_tab_popup, 81);
    layoutIds.put(R.layout.dialog_zem_two_numberpicker, 82);
    layoutIds.put(R.layout.fragment_authority_popup, 83);
    layoutIds.put(R.layout.fragment_banner_popup, 84);
    layoutIds.put(R.layout.fragment_beginners_0, 85);
    layoutIds.put(R.layout.fragment_beginners_0_tablet, 86);
    layoutIds.put(R.layout.fragment_beginners_1, 87);
    layoutIds.put(R.layout.fragment_beginners_1_tablet, 88);
    layoutIds.put(R.layout.fragment_beginners_2, 89);
    layoutIds.put(R.layout.fragment_beginners_2_tablet, 90);
    layoutIds.put(R.layout.fragment_beginners_3, 91);
    layoutIds.put(R.layout.fragment_beginners_3_tablet, 92);
    layoutIds.put(R.layout.fragment_beginners_4, 93);
    layoutIds.put(R.layout.fragment_beginners_4_tablet, 94);
    layoutIds.put(R.layout.fragment_block_main, 95);
    layoutIds.put(R.layout.fragment_block_sub, 96);
    layoutIds.put(R.layout.fragment_clip, 97);
    layoutIds.put(R.layout.fragment_close_stb_purchased_vod, 98);
    layoutIds.put(R.layout.fragment_comingsoon, 99);
    layoutIds.put(R.layout.fragment_for_you_choice, 100);
    layoutIds.put(R.layout.fragment_for_you_recommend, 101);
    layoutIds.put(R.layout.fragment_for_you_recommend_view_all, 102);
    layoutIds.put(R.layout.fragment_media, 103);
    layoutIds.put(R.layout.fragment_my, 104);
    layoutIds.put(R.layout.fragment_my_coupon_point_sub, 105);
    layoutIds.put(R.layout.fragment_my_favorite, 106);
    layoutIds.put(R.layout.fragment_my_noti, 107);
    layoutIds.put(R.layout.fragment_my_oksusu_purchased_vod, 108);
    layoutIds.put(R.layout.fragment_my_payment_card, 109);
    layoutIds.put(R.layout.fragment_my_payment_card_all, 110);
    layoutIds.put(R.layout.fragment_my_payment_card_new, 111);
    layoutIds.put(R.layout.fragment_my_payments, 112);
    layoutIds.put(R.layout.fragment_my_payments_okcashbag, 113);
    layoutIds.put(R.layout.fragment_my_payments_okcashbag_new, 114);
    layoutIds.put(R.layout.fragment_my_purchase, 115);
    layoutIds.put(R.layout.fragment_my_purchase_sub, 116);
    layoutIds.put(R.layout.fragment_my_recent_watch, 117);
    layoutIds.put(R.layout.fragment_my_recent_watch_sub, 118);
    layoutIds.put(R.layout.fragment_my_tid_connection_manage, 119);
    layoutIds.put(R.layout.fragment_new_zk_detail, 120);
    layoutIds.put(R.layout.fragment_new_zk_detail_view_all, 121);
    layoutIds.put(R.layout.fragment_new_zk_main, 122);
    layoutIds.put(R.layout.fragment_package_synopsis, 123);
    layoutIds.put(R.layout.fragment_profile_confirm, 124);
    layoutIds.put(R.layout.fragment_profile_registrate, 125);
    layoutIds.put(R.layout.fragment_profile_select, 126);
    layoutIds.put(R.layout.fragment_search_recommend, 127);
    layoutIds.put(R.layout.fragment_search_result, 128);
    layoutIds.put(R.layout.fragment_search_result_show_all, 129);
    layoutIds.put(R.layout.fragment_subtitle_setting, 130);
    layoutIds.put(R.layout.fragment_synopsis, 131);
    layoutIds.put(R.layout.fragment_voice_search, 132);
    layoutIds.put(R.layout.fragment_webview, 133);
    layoutIds.put(R.layout.fragment_zem_content_list, 134);
    layoutIds.put(R.layout.fragment_zem_my_child_manage, 135);
    layoutIds.put(R.layout.fragment_zem_my_creative_observe, 136);
    layoutIds.put(R.layout.fragment_zem_my_english_level, 137);
    layoutIds.put(R.layout.fragment_zem_my_infantdevelop, 138);
    layoutIds.put(R.layout.fragment_zem_my_main, 139);
    layoutIds.put(R.layout.fragment_zem_my_profile_manager, 140);
    layoutIds.put(R.layout.fragment_zem_my_profile_register, 141);
    layoutIds.put(R.layout.fragment_zem_my_study, 142);
    layoutIds.put(R.layout.fragment_zem_my_watching, 143);
    layoutIds.put(R.layout.fragment_zem_package_synopsis, 144);
    layoutIds.put(R.layout.fragment_zem_search_recommend, 145);
    layoutIds.put(R.layout.fragment_zem_search_result, 146);
    layoutIds.put(R.layout.fragment_zem_search_result_show_all, 147);
    layoutIds.put(R.layout.fragment_zem_subtitle_setting, 148);
    layoutIds.put(R.layout.fragment_zem_synopsis, 149);
    layoutIds.put(R.layout.fragment_zem_webview, 150);
    layoutIds.put(R.layout.fragment_zk_category_tab, 151);
    layoutIds.put(R.layout.fragment_zk_detail_category, 152);
    layoutIds.put(R.layout.fragment_zk_detail_view_all, 153);
    layoutIds.put(R.layout.fragment_zk_home, 154);
    layoutIds.put(R.layout.fragment_zk_main_category, 155);
    layoutIds.put(R.layout.fragment_zk_main_category_tab, 156);
    layoutIds.put(R.layout.fragment_zk_noti, 157);
    layoutIds.put(R.layout.home_activity_main, 158);
    layoutIds.put(R.layout.information_user_dialog, 159);
    layoutIds.put(R.layout.intro_activity_main, 160);
    layoutIds.put(R.layout.item_cashbag, 161);
    layoutIds.put(R.layout.item_cashbag_new, 162);
    layoutIds.put(R.layout.item_close_stb_purchase_content, 163);
    layoutIds.put(R.layout.item_closed_purchase_header, 164);
    layoutIds.put(R.layout.item_coupon_content, 165);
    layoutIds.put(R.layout.item_coupon_header, 166);
    layoutIds.put(R.layout.item_my_oksusu_purchase_content, 167);
    layoutIds.put(R.layout.item_my_oksusu_purchase_header, 168);
    layoutIds.put(R.layout.item_noti_content, 169);
    layoutIds.put(R.layout.item_noti_header, 170);
    layoutIds.put(R.layout.item_purchase_content, 171);
    layoutIds.put(R.layout.item_zem_character, 172);
    layoutIds.put(R.layout.item_zem_child_manage, 173);
    layoutIds.put(R.layout.item_zem_diagnostic_report, 174);
    layoutIds.put(R.layout.item_zem_empty_monthly_report, 175);
    layoutIds.put(R.layout.item_zem_empty_normal_report, 176);
    layoutIds.put(R.layout.item_zem_gnb, 177);
    layoutIds.put(R.layout.item_zem_idea_report, 178);
    layoutIds.put(R.layout.item_zem_monthly_holder, 179);
    layoutIds.put(R.layout.item_zem_monthly_report, 180);
    layoutIds.put(R.layout.item_zem_normal_report, 181);
    layoutIds.put(R.layout.item_zem_popup, 182);
    layoutIds.put(R.layout.item_zem_profile, 183);
    layoutIds.put(R.layout.item_zem_profile_regist, 184);
    layoutIds.put(R.layout.item_zem_promotion, 185);
    layoutIds.put(R.layout.item_zem_recent_watch, 186);
    layoutIds.put(R.layout.item_zem_recent_watch_content, 187);
    layoutIds.put(R.layout.item_zem_relative_content, 188);
    layoutIds.put(R.layout.item_zem_relative_content_header, 189);
    layoutIds.put(R.layout.item_zem_season, 190);
    layoutIds.put(R.layout.item_zem_season_header, 191);
    layoutIds.put(R.layout.item_zem_synopsis_package, 192);
    layoutIds.put(R.layout.landscape_sliding_panel, 193);
    layoutIds.put(R.layout.landscape_sliding_panel_item, 194);
    layoutIds.put(R.layout.layout_two_picker, 195);
    layoutIds.put(R.layout.layout_zem_area_selector, 196);
    layoutIds.put(R.layout.loading_fullscreen, 197);
    layoutIds.put(R.layout.pairing_activity_main, 198);
    layoutIds.put(R.layout.pairing_fragment_wifi, 199);
    layoutIds.put(R.layout.pairing_fragment_wifi_item, 200);
    layoutIds.put(R.layout.pairing_fragment_wifi_item_tablet, 201);
    layoutIds.put(R.layout.popup_window_my_recent_watch_hidden_guide, 202);
    layoutIds.put(R.layout.popup_window_promotion_ppm, 203);
    layoutIds.put(R.layout.popup_window_promotion_ppm_4_kids, 204);
    layoutIds.put(R.layout.popup_window_promotion_ppm_4_kids_2, 205);
    layoutIds.put(R.layout.popup_window_promotion_ppm_4_zem, 206);
    layoutIds.put(R.layout.remocon_activity_new, 207);
    layoutIds.put(R.layout.remocon_layout_input_character_window, 208);
    layoutIds.put(R.layout.service_denide_activity_main, 209);
    layoutIds.put(R.layout.view_ad_control_panel_4_full, 210);
    layoutIds.put(R.layout.view_ad_control_panel_4_normal, 211);
    layoutIds.put(R.layout.view_advertisement, 212);
    layoutIds.put(R.layout.view_auto_pairing_stb_list_item, 213);
    layoutIds.put(R.layout.view_auto_pairing_stb_list_tablet_item, 214);
    layoutIds.put(R.layout.view_banner_popup_item, 215);
    layoutIds.put(R.layout.view_big_banner_item, 216);
    layoutIds.put(R.layout.view_big_circle_card_item, 217);
    layoutIds.put(R.layout.view_big_poster_card_item, 218);
    layoutIds.put(R.layout.view_bigbanner_view_pager, 219);
    layoutIds.put(R.layout.view_bottom_chooser_item, 220);
    layoutIds.put(R.layout.view_brightness_adjust_display2, 221);
    layoutIds.put(R.layout.view_category_menu_item, 222);
    layoutIds.put(R.layout.view_circle_card_item, 223);
    layoutIds.put(R.layout.view_circle_interested_person_card_item, 224);
    layoutIds.put(R.layout.view_clip_header_item, 225);
    layoutIds.put(R.layout.view_clip_inform, 226);
    layoutIds.put(R.layout.view_clipblock_item, 227);
    layoutIds.put(R.layout.view_comingsoon_control_body, 228);
    layoutIds.put(R.layout.view_comingsoon_item, 229);
    layoutIds.put(R.layout.view_cover_image_screen2, 230);
    layoutIds.put(R.layout.view_double_tap_seek_display2, 231);
    layoutIds.put(R.layout.view_empty_item, 232);
    layoutIds.put(R.layout.view_event_banner_card_item, 233);
    layoutIds.put(R.layout.view_favorite_contents_recommend_card_item, 234);
    layoutIds.put(R.layout.view_genre_recommend_card_item, 235);
    layoutIds.put(R.layout.view_gnb_icon_wrapper, 236);
    layoutIds.put(R.layout.view_gnb_item, 237);
    layoutIds.put(R.layout.view_grid_content_item, 238);
    layoutIds.put(R.layout.view_half_banner_card_item, 239);
    layoutIds.put(R.layout.view_holder_composition_content_item, 240);
    layoutIds.put(R.layout.view_holder_for_you_choice, 241);
    layoutIds.put(R.layout.view_holder_for_you_recommend_block, 242);
    layoutIds.put(R.layout.view_holder_for_you_recommend_block_vod_item, 243);
    layoutIds.put(R.layout.view_holder_for_you_recommend_today, 244);
    layoutIds.put(R.layout.view_holder_for_you_recommend_today_vod_item, 245);
    layoutIds.put(R.layout.view_holder_for_you_recommend_view_all_header, 246);
    layoutIds.put(R.layout.view_holder_people_detail_info, 247);
    layoutIds.put(R.layout.view_holder_people_filmography, 248);
    layoutIds.put(R.layout.view_holder_people_filmography_title, 249);
    layoutIds.put(R.layout.view_holder_quiz_item, 250);
    layoutIds.put(R.layout.view_holder_recommended_header_item, 251);
    layoutIds.put(R.layout.view_holder_recommended_item, 252);
    layoutIds.put(R.layout.view_holder_search_clip, 253);
    layoutIds.put(R.layout.view_holder_search_corner, 254);
    layoutIds.put(R.layout.view_holder_search_people, 255);
    layoutIds.put(R.layout.view_holder_search_recommend, 256);
    layoutIds.put(R.layout.view_holder_search_result, 257);
    layoutIds.put(R.layout.view_holder_search_title, 258);
    layoutIds.put(R.layout.view_holder_search_tv, 259);
    layoutIds.put(R.layout.view_holder_search_vod, 260);
    layoutIds.put(R.layout.view_holder_search_vod_tseq, 261);
    layoutIds.put(R.layout.view_holder_series_header_item, 262);
    layoutIds.put(R.layout.view_holder_series_item, 263);
    layoutIds.put(R.layout.view_holder_zk_1row_poster_menu_block, 264);
    layoutIds.put(R.layout.view_holder_zk_1row_thumb_menu_block, 265);
    layoutIds.put(R.layout.view_holder_zk_banner_items_block, 266);
    layoutIds.put(R.layout.view_holder_zk_content_poster_item, 267);
    layoutIds.put(R.layout.view_holder_zk_content_thumbnail_item, 268);
    layoutIds.put(R.layout.view_holder_zk_detail_tab_menu_item, 269);
    layoutIds.put(R.layout.view_holder_zk_detail_thumb_menu_block, 270);
    layoutIds.put(R.layout.view_holder_zk_detail_thumb_menu_item, 271);
    layoutIds.put(R.layout.view_holder_zk_empty_item, 272);
    layoutIds.put(R.layout.view_holder_zk_free_contents_block, 273);
    layoutIds.put(R.layout.view_holder_zk_gnb_item, 274);
    layoutIds.put(R.layout.view_holder_zk_guide_item, 275);
    layoutIds.put(R.layout.view_holder_zk_home_block, 276);
    layoutIds.put(R.layout.view_holder_zk_home_composite_block, 277);
    layoutIds.put(R.layout.view_holder_zk_home_item, 278);
    layoutIds.put(R.layout.view_holder_zk_main_poster_menu_block, 279);
    layoutIds.put(R.layout.view_holder_zk_main_thumb_menu_block, 280);
    layoutIds.put(R.layout.view_holder_zk_main_thumb_menu_item, 281);
    layoutIds.put(R.layout.view_holder_zk_menu_block, 282);
    layoutIds.put(R.layout.view_holder_zk_menu_item, 283);
    layoutIds.put(R.layout.view_holder_zk_my_page_menu_item, 284);
    layoutIds.put(R.layout.view_holder_zk_poster_menu_block, 285);
    layoutIds.put(R.layout.view_holder_zk_poster_menu_item, 286);
    layoutIds.put(R.layout.view_holder_zk_recommendation_item, 287);
    layoutIds.put(R.layout.view_holder_zk_search_auto_complete, 288);
    layoutIds.put(R.layout.view_holder_zk_search_result, 289);
    layoutIds.put(R.layout.view_holder_zk_search_title, 290);
    layoutIds.put(R.layout.view_holder_zk_search_vod, 291);
    layoutIds.put(R.layout.view_holder_zk_search_vod_tseq, 292);
    layoutIds.put(R.layout.view_holder_zk_small_menu_block, 293);
    layoutIds.put(R.layout.view_holder_zk_small_menu_item, 294);
    layoutIds.put(R.layout.view_holder_zk_thumb_menu_block, 295);
    layoutIds.put(R.layout.view_holder_zk_thumb_menu_item, 296);
    layoutIds.put(R.layout.view_horizontal_section_content_item, 297);
    layoutIds.put(R.layout.view_horizontal_section_item, 298);
    layoutIds.put(R.layout.view_http_media, 299);
    layoutIds.put(R.layout.view_image_view_wrapper, 300);
    layoutIds.put(R.layout.view_inside, 301);
    layoutIds.put(R.layout.view_media_control_panel_ui_top_4_full, 302);
    layoutIds.put(R.layout.view_media_control_panel_ui_top_4_normal, 303);
    layoutIds.put(R.layout.view_media_control_pannel_ui, 304);
    layoutIds.put(R.layout.view_media_control_ui, 305);
    layoutIds.put(R.layout.view_media_rating, 306);
    layoutIds.put(R.layout.view_monthly_banner_card_item, 307);
    layoutIds.put(R.layout.view_my_bottom_menu_item, 308);
    layoutIds.put(R.layout.view_my_favorite_header_item, 309);
    layoutIds.put(R.layout.view_my_favorite_item, 310);
    layoutIds.put(R.layout.view_my_profile_character_item, 311);
    layoutIds.put(R.layout.view_my_profile_character_item_tablet, 312);
    layoutIds.put(R.layout.view_my_recent_watch_header_item, 313);
    layoutIds.put(R.layout.view_my_recent_watch_hor_item, 314);
    layoutIds.put(R.layout.view_my_recent_watch_ver_item, 315);
    layoutIds.put(R.layout.view_my_tab_payment_header_item, 316);
    layoutIds.put(R.layout.view_my_ticket_header_item, 317);
    layoutIds.put(R.layout.view_my_ticket_monthly_item, 318);
    layoutIds.put(R.layout.view_my_ticket_omnipack_item, 319);
    layoutIds.put(R.layout.view_my_ticket_period_item, 320);
    layoutIds.put(R.layout.view_normal_footer_block, 321);
    layoutIds.put(R.layout.view_ocean_info_block, 322);
    layoutIds.put(R.layout.view_person_item, 323);
    layoutIds.put(R.layout.view_play_option_item, 324);
    layoutIds.put(R.layout.view_poster_card_item, 325);
    layoutIds.put(R.layout.view_poster_item, 326);
    layoutIds.put(R.layout.view_profile, 327);
    layoutIds.put(R.layout.view_quick_menu, 328);
    layoutIds.put(R.layout.view_recommend_friend_success_history_item, 329);
    layoutIds.put(R.layout.view_scale_display, 330);
    layoutIds.put(R.layout.view_seek_adjust_display2, 331);
    layoutIds.put(R.layout.view_series_empty_item, 332);
    layoutIds.put(R.layout.view_series_empty_item_2, 333);
    layoutIds.put(R.layout.view_series_footer_item, 334);
    layoutIds.put(R.layout.view_series_item, 335);
    layoutIds.put(R.layout.view_series_item_in_side_list, 336);
    layoutIds.put(R.layout.view_series_items_header, 337);
    layoutIds.put(R.layout.view_side_grid_content_item, 338);
    layoutIds.put(R.layout.view_side_list, 339);
    layoutIds.put(R.layout.view_similar_content_card_item, 340);
    layoutIds.put(R.layout.view_speed_display, 341);
    layoutIds.put(R.layout.view_square_card_item, 342);
    layoutIds.put(R.layout.view_sub_normal_title_item, 343);
    layoutIds.put(R.layout.view_sub_tab_item, 344);
    layoutIds.put(R.layout.view_synopsis_header, 345);
    layoutIds.put(R.layout.view_thumbnail_card_item, 346);
    layoutIds.put(R.layout.view_top_button_footer, 347);
    layoutIds.put(R.layout.view_top_menu, 348);
    layoutIds.put(R.layout.view_top_menu_container, 349);
    layoutIds.put(R.layout.view_tree_menu_footer_item, 350);
    layoutIds.put(R.layout.view_tree_menu_select_item, 351);
    layoutIds.put(R.layout.view_tree_menu_un_select_item, 352);
    layoutIds.put(R.layout.view_two_thirds_banner_card_item, 353);
    layoutIds.put(R.layout.view_update_image_popup_item, 354);
    layoutIds.put(R.layout.view_volume_adjust_display2, 355);
    layoutIds.put(R.layout.view_zem_cover_image_screen, 356);
    layoutIds.put(R.layout.view_zem_double_tap_seek_display, 357);
    layoutIds.put(R.layout.view_zem_idea_graph, 358);
    layoutIds.put(R.layout.view_zem_media, 359);
    layoutIds.put(R.layout.view_zem_media_control_pannel_ui, 360);
    layoutIds.put(R.layout.view_zem_my_main_appbar, 361);
    layoutIds.put(R.layout.view_zem_my_month_report_appbar, 362);
    layoutIds.put(R.layout.view_zem_my_report_detail_appbar, 363);
    layoutIds.put(R.layout.view_zem_seek_adjust_display, 364);
    layoutIds.put(R.layout.view_zem_speed_display, 365);
    layoutIds.put(R.layout.view_zk_detail_banner_item, 366);
    layoutIds.put(R.layout.view_zk_detail_header_view, 367);
    layoutIds.put(R.layout.view_zk_detail_tab_header_view, 368);
    layoutIds.put(R.layout.view_zk_main_banner_item, 369);
    layoutIds.put(R.layout.view_zk_main_header, 370);
    layoutIds.put(R.layout.view_zk_search_header_view, 371);
    layoutIds.put(R.layout.zem_center_selection_view, 372);
    layoutIds.put(R.layout.zem_landscape_sliding_panel, 373);
    // This last value equals the capacity set for the table. A layout appended after it would take
    // 375, one past that capacity, and the first such put would make the array grow.
    layoutIds.put(R.layout.zem_landscape_sliding_panel_item, 374);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Also consults the base adapters mapper, so its layouts and ids resolve alongside this
    // module's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // SparseIntArray.get returns 0 for a missing key, so only positive values count as known
    // layouts. An unregistered layout id skips the tag check and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout id with an untagged view fails here, before any range method is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in blocks of 50, one creator method per block
      switch((localizedLayoutId - 1) / 50) {
        case 0:
          return createBindingRange0(component, view, localizedLayoutId, tag);
        case 1:
          return createBindingRange1(component, view, localizedLayoutId, tag);
        case 2:
          return createBindingRange2(component, view, localizedLayoutId, tag);
        case 3:
          return createBindingRange3(component, view, localizedLayoutId, tag);
        case 4:
          return createBindingRange4(component, view, localizedLayoutId, tag);
        case 5:
          return createBindingRange5(component, view, localizedLayoutId, tag);
        case 6:
          return createBindingRange6(component, view, localizedLayoutId, tag);
        case 7:
          return createBindingRange7(component, view, localizedLayoutId, tag);
        // Internal ids above 400 have no range method.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the layout lookup, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag picks the binding class. Tags on the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the internal ids whose bindings take a View array are matched here. Any other known
      // id falls through and returns null instead of throwing.
      switch(localizedLayoutId) {
        case  226: {
          // Each tag joins a resource qualifier folder with the layout name, so one layout id can
          // map to a different binding class per configuration. The tags are compared by exact
          // equality, so the order of the checks does not change the result.
          if ("layout/view_clip_inform_0".equals(tag)) {
            return new NextClipBinding(component, views);
          }
          if ("layout-sw600dp/view_clip_inform_0".equals(tag)) {
            return new ClipInformBinding(component, views);
          }
          // A known layout whose tag matches none of its configurations throws. An unknown layout
          // id returns null instead.
          throw new IllegalArgumentException("The tag for view_clip_inform is invalid. Received: " + tag);
        }
        case  356: {
          if ("layout/view_zem_cover_image_screen_0".equals(tag)) {
            return new CoverImageBinding(component, views);
          }
          if ("layout-sw600dp/view_zem_cover_image_screen_0".equals(tag)) {
            return new CoverImageBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_cover_image_screen is invalid. Received: " + tag);
        }
        case  357: {
          if ("layout/view_zem_double_tap_seek_display_0".equals(tag)) {
            return new RewindFastForwardBinding2(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_double_tap_seek_display is invalid. Received: " + tag);
        }
        case  359: {
          if ("layout/view_zem_media_0".equals(tag)) {
            return new MediaPlayerBinding3(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_media is invalid. Received: " + tag);
        }
        case  360: {
          if ("layout-sw600dp/view_zem_media_control_pannel_ui_0".equals(tag)) {
            return new ZemMediaControlPanelBinding(component, views);
          }
          if ("layout/view_zem_media_control_pannel_ui_0".equals(tag)) {
            return new MediaControlPanelBinding10(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_media_control_pannel_ui is invalid. Received: " + tag);
        }
        case  364: {
          if ("layout/view_zem_seek_adjust_display_0".equals(tag)) {
            return new TwoTextViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_seek_adjust_display is invalid. Received: " + tag);
        }
        case  365: {
          if ("layout/view_zem_speed_display_0".equals(tag)) {
            return new SingleTextBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_zem_speed_display is invalid. Received: " + tag);
        }
        case  372: {
          if ("layout/zem_center_selection_view_0".equals(tag)) {
            return new ZemCenterSelectionBinding(component, views);
          }
          if ("layout-sw600dp/zem_center_selection_view_0".equals(tag)) {
            return new CenterSelectionBinding4(component, views);
          }
          throw new IllegalArgumentException("The tag for zem_center_selection_view is invalid. Received: " + tag);
        }
        case  373: {
          if ("layout/zem_landscape_sliding_panel_0".equals(tag)) {
            return new ListHeaderBindingImpl(component, views);
          }
          if ("layout-sw600dp/zem_landscape_sliding_panel_0".equals(tag)) {
            return new RecyclerTitleBinding3(component, views);
          }
          throw new IllegalArgumentException("The tag for zem_landscape_sliding_panel is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag the map does not hold.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so a missing tag is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No default is substituted, so the lookup's result for an id it does not hold is returned as
    // is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
  /**
   * Handles internal ids 351 to 374. Cases 356, 357, 359, 360, 364, 365, 372 and 373 build
   * bindings whose constructors take a View array, so the single view is wrapped in a one-element
   * array. These cases must stay in step with the same ids in the View[] overload of
   * getDataBinder.
   */
  private final ViewDataBinding createBindingRange7(DataBindingComponent component, View view,
      final int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  351: {
        if ("layout/view_tree_menu_select_item_0".equals(tag)) {
          return new MenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tree_menu_select_item is invalid. Received: " + tag);
      }
      case  352: {
        if ("layout/view_tree_menu_un_select_item_0".equals(tag)) {
          return new MenuItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tree_menu_un_select_item is invalid. Received: " + tag);
      }
      case  353: {
        if ("layout-sw600dp/view_two_thirds_banner_card_item_0".equals(tag)) {
          return new ImageItemBindingImpl2(component, view);
        }
        if ("layout/view_two_thirds_banner_card_item_0".equals(tag)) {
          return new ImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_two_thirds_banner_card_item is invalid. Received: " + tag);
      }
      case  354: {
        if ("layout-sw600dp/view_update_image_popup_item_0".equals(tag)) {
          return new PopupItemBinding3(component, view);
        }
        if ("layout/view_update_image_popup_item_0".equals(tag)) {
          return new PopupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_update_image_popup_item is invalid. Received: " + tag);
      }
      case  355: {
        if ("layout/view_volume_adjust_display2_0".equals(tag)) {
          return new GaugeLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_volume_adjust_display2 is invalid. Received: " + tag);
      }
      // Same tags and classes as case 356 in the View[] overload. Only the array wrapping differs.
      case  356: {
        if ("layout/view_zem_cover_image_screen_0".equals(tag)) {
          return new CoverImageBinding(component, new View[] {view});
        }
        if ("layout-sw600dp/view_zem_cover_image_screen_0".equals(tag)) {
          return new CoverImageBinding2(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_cover_image_screen is invalid. Received: " + tag);
      }
      case  357: {
        if ("layout/view_zem_double_tap_seek_display_0".equals(tag)) {
          return new RewindFastForwardBinding2(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_double_tap_seek_display is invalid. Received: " + tag);
      }
      // This layout and the ones after it use the sw600dp-land qualifier rather than sw600dp. A
      // tag with the other qualifier throws.
      case  358: {
        if ("layout-sw600dp-land/view_zem_idea_graph_0".equals(tag)) {
          return new IncludeLevelBinding(component, view);
        }
        if ("layout/view_zem_idea_graph_0".equals(tag)) {
          return new LevelIndicatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zem_idea_graph is invalid. Received: " + tag);
      }
      case  359: {
        if ("layout/view_zem_media_0".equals(tag)) {
          return new MediaPlayerBinding3(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_media is invalid. Received: " + tag);
      }
      case  360: {
        if ("layout-sw600dp/view_zem_media_control_pannel_ui_0".equals(tag)) {
          return new ZemMediaControlPanelBinding(component, new View[] {view});
        }
        if ("layout/view_zem_media_control_pannel_ui_0".equals(tag)) {
          return new MediaControlPanelBinding10(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_media_control_pannel_ui is invalid. Received: " + tag);
      }
      case  361: {
        if ("layout/view_zem_my_main_appbar_0".equals(tag)) {
          return new TitleBarBinding(component, view);
        }
        if ("layout-sw600dp-land/view_zem_my_main_appbar_0".equals(tag)) {
          return new ZemMyHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zem_my_main_appbar is invalid. Received: " + tag);
      }
      case  362: {
        if ("layout-sw600dp-land/view_zem_my_month_report_appbar_0".equals(tag)) {
          return new ZemMyMonthReportBindingImpl(component, view);
        }
        if ("layout/view_zem_my_month_report_appbar_0".equals(tag)) {
          return new MyMonthReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zem_my_month_report_appbar is invalid. Received: " + tag);
      }
      case  363: {
        if ("layout/view_zem_my_report_detail_appbar_0".equals(tag)) {
          return new ZemMyReportBinding4(component, view);
        }
        if ("layout-sw600dp-land/view_zem_my_report_detail_appbar_0".equals(tag)) {
          return new ReportHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zem_my_report_detail_appbar is invalid. Received: " + tag);
      }
      case  364: {
        if ("layout/view_zem_seek_adjust_display_0".equals(tag)) {
          return new TwoTextViewBinding(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_seek_adjust_display is invalid. Received: " + tag);
      }
      case  365: {
        if ("layout/view_zem_speed_display_0".equals(tag)) {
          return new SingleTextBinding(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for view_zem_speed_display is invalid. Received: " + tag);
      }
      case  366: {
        if ("layout/view_zk_detail_banner_item_0".equals(tag)) {
          return new LayerImageBinding(component, view);
        }
        if ("layout-sw600dp-land/view_zk_detail_banner_item_0".equals(tag)) {
          return new LayerImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_detail_banner_item is invalid. Received: " + tag);
      }
      case  367: {
        if ("layout/view_zk_detail_header_view_0".equals(tag)) {
          return new ToolbarBinding2(component, view);
        }
        if ("layout-sw600dp-land/view_zk_detail_header_view_0".equals(tag)) {
          return new TabletToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_detail_header_view is invalid. Received: " + tag);
      }
      case  368: {
        if ("layout-sw600dp-land/view_zk_detail_tab_header_view_0".equals(tag)) {
          return new TabletToolbarBinding(component, view);
        }
        if ("layout/view_zk_detail_tab_header_view_0".equals(tag)) {
          return new IncludeMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_detail_tab_header_view is invalid. Received: " + tag);
      }
      case  369: {
        if ("layout-sw600dp-land/view_zk_main_banner_item_0".equals(tag)) {
          return new ImageLayerBinding3(component, view);
        }
        if ("layout/view_zk_main_banner_item_0".equals(tag)) {
          return new LayerImageBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_main_banner_item is invalid. Received: " + tag);
      }
      case  370: {
        if ("layout/view_zk_main_header_0".equals(tag)) {
          return new ProfileHeaderBinding(component, view);
        }
        if ("layout-sw600dp-land/view_zk_main_header_0".equals(tag)) {
          return new ProfileHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_main_header is invalid. Received: " + tag);
      }
      case  371: {
        if ("layout-sw600dp-land/view_zk_search_header_view_0".equals(tag)) {
          return new MenuHeaderBinding(component, view);
        }
        if ("layout/view_zk_search_header_view_0".equals(tag)) {
          return new MenuTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_zk_search_header_view is invalid. Received: " + tag);
      }
      case  372: {
        if ("layout/zem_center_selection_view_0".equals(tag)) {
          return new ZemCenterSelectionBinding(component, new View[] {view});
        }
        if ("layout-sw600dp/zem_center_selection_view_0".equals(tag)) {
          return new CenterSelectionBinding4(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for zem_center_selection_view is invalid. Received: " + tag);
      }
      case  373: {
        if ("layout/zem_landscape_sliding_panel_0".equals(tag)) {
          return new ListHeaderBindingImpl(component, new View[] {view});
        }
        if ("layout-sw600dp/zem_landscape_sliding_panel_0".equals(tag)) {
          return new RecyclerTitleBinding3(component, new View[] {view});
        }
        throw new IllegalArgumentException("The tag for zem_landscape_sliding_panel is invalid. Received: " + tag);
      }
      case  374: {
        if ("layout/zem_landscape_sliding_panel_item_0".equals(tag)) {
          return new NowPlayingItemBinding(component, view);
        }
        if ("layout-sw600dp/zem_landscape_sliding_panel_item_0".equals(tag)) {
          return new PlayingItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for zem_landscape_sliding_panel_item is invalid. Received: " + tag);
      }
    }
    // Reached only when the id falls in the 351 to 400 block but has no case, such as 375 or
    // above.
    return null;
  }

  /**
   * Holder class, so the static block runs only when sKeys is first read, which is the first
   * getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, a capacity of 732 holds up to 549 entries before
     * the first rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(732);
    static {
      // Part 1 runs before Part 2, so if both put the same tag, the value from Part 2 replaces the
      // earlier one.
      putLayoutTagsPart1();
      putLayoutTagsPart2();
    }
    /**
     * The tag map sits in a static field of this nested class. It is created once, when
     * LayoutIdLookup is first used, not when DataBinderMapperImpl itself loads, and JVM class
     * initialization keeps it from being created twice. The class is private, so the map is
     * reached only from the outer class.
     */

        /**
         * An initial capacity of 732 rounds up to a table of 1024 buckets. With the default load
         * factor of 0.75, the map only resizes once it holds more than 768 entries. addLayoutIds
         * puts 500 tags, so filling the map never rehashes. Adding tags past 768 still works but
         * costs one resize. A tag that is not present makes get return null, and unboxing that
         * null to an int throws NullPointerException, so a lookup has to check for null first. The
         * map is a plain HashMap with no locking, so every put must finish before another thread
         * reads it.
         */

        // Maps layout tags ("<folder>/<layout>_0") to their layout resource ids
        private static void putLayoutTagsPart1() {
            // Every folder variant of one layout maps to the same id: all three
            // activity_adult_auth tags below give R.layout.activity_adult_auth. A lookup therefore
            // tells which layout was inflated, not which folder supplied it. Each tag may appear
            // only once in this method: HashMap.put keeps the last value for a key, so a repeated
            // tag would silently replace the earlier id with no error.
            sKeys.put("layout-sw600dp-land/activity_adult_auth_0", com.evtavik.smartrc.R.layout.activity_adult_auth);
            // The order of folders within a group varies (land first, then default, then sw600dp
            // here, in other orders elsewhere) and has no effect, since HashMap lookups do not
            // depend on insertion order. New entries can go anywhere in the method.
            sKeys.put("layout/activity_adult_auth_0", com.evtavik.smartrc.R.layout.activity_adult_auth);
            sKeys.put("layout-sw600dp/activity_adult_auth_0", com.evtavik.smartrc.R.layout.activity_adult_auth);
            sKeys.put("layout-sw600dp-land/activity_adult_auth_fail_0", com.evtavik.smartrc.R.layout.activity_adult_auth_fail);
            sKeys.put("layout-sw600dp/activity_adult_auth_fail_0", com.evtavik.smartrc.R.layout.activity_adult_auth_fail);
            sKeys.put("layout/activity_adult_auth_fail_0", com.evtavik.smartrc.R.layout.activity_adult_auth_fail);
            // This layout has a tag only for the "layout/" folder. If a copy is added under a
            // sw600dp folder, its tag must be added here as well, or a lookup for it returns null.
            // The same applies to every layout listed below with a single entry.
            sKeys.put("layout/activity_authority_popup_0", com.evtavik.smartrc.R.layout.activity_authority_popup);
            sKeys.put("layout-sw600dp/activity_beginners_0", com.evtavik.smartrc.R.layout.activity_beginners);
            sKeys.put("layout/activity_beginners_0", com.evtavik.smartrc.R.layout.activity_beginners);
            sKeys.put("layout-sw600dp-land/activity_beginners_0", com.evtavik.smartrc.R.layout.activity_beginners);
            sKeys.put("layout/activity_common_webview_0", com.evtavik.smartrc.R.layout.activity_common_webview);
            sKeys.put("layout-sw600dp/activity_coupon_point_0", com.evtavik.smartrc.R.layout.activity_coupon_point);
            sKeys.put("layout/activity_coupon_point_0", com.evtavik.smartrc.R.layout.activity_coupon_point);
            sKeys.put("layout-sw600dp-land/activity_coupon_point_0", com.evtavik.smartrc.R.layout.activity_coupon_point);
            sKeys.put("layout/activity_for_you_0", com.evtavik.smartrc.R.layout.activity_for_you);
            sKeys.put("layout/activity_identifywebview_0", com.evtavik.smartrc.R.layout.activity_identifywebview);
            sKeys.put("layout/activity_media_0", com.evtavik.smartrc.R.layout.activity_media);
            sKeys.put("layout/activity_my_btv_manage_0", com.evtavik.smartrc.R.layout.activity_my_btv_manage);
            sKeys.put("layout-sw600dp/activity_my_btv_manage_0", com.evtavik.smartrc.R.layout.activity_my_btv_manage);
            sKeys.put("layout-sw600dp-land/activity_my_btv_manage_0", com.evtavik.smartrc.R.layout.activity_my_btv_manage);
            sKeys.put("layout/activity_my_membership_register_0", com.evtavik.smartrc.R.layout.activity_my_membership_register);
            sKeys.put("layout-sw600dp-land/activity_my_membership_register_0", com.evtavik.smartrc.R.layout.activity_my_membership_register);
            sKeys.put("layout-sw600dp/activity_my_membership_register_0", com.evtavik.smartrc.R.layout.activity_my_membership_register);
            sKeys.put("layout-sw600dp/activity_my_membership_register_new_0", com.evtavik.smartrc.R.layout.activity_my_membership_register_new);
            sKeys.put("layout/activity_my_membership_register_new_0", com.evtavik.smartrc.R.layout.activity_my_membership_register_new);
            sKeys.put("layout-sw600dp-land/activity_my_membership_register_new_0", com.evtavik.smartrc.R.layout.activity_my_membership_register_new);
            sKeys.put("layout/activity_my_ok_cashbag_register_0", com.evtavik.smartrc.R.layout.activity_my_ok_cashbag_register);
            sKeys.put("layout-sw600dp-land/activity_my_ok_cashbag_register_0", com.evtavik.smartrc.R.layout.activity_my_ok_cashbag_register);
            sKeys.put("layout-sw600dp/activity_my_ok_cashbag_register_0", com.evtavik.smartrc.R.layout.activity_my_ok_cashbag_register);
            sKeys.put("layout-sw600dp-land/activity_my_profile_change_0", com.evtavik.smartrc.R.layout.activity_my_profile_change);
            sKeys.put("layout/activity_my_profile_change_0", com.evtavik.smartrc.R.layout.activity_my_profile_change);
            sKeys.put("layout-sw600dp/activity_my_profile_change_0", com.evtavik.smartrc.R.layout.activity_my_profile_change);
            // activity_my_ticket has "layout/" and "layout-sw600dp/" tags but no "-land" one. With
            // no land variant, a landscape tablet also gets the layout-sw600dp file, so the
            // sw600dp tag covers both orientations. A new "layout-sw600dp-land/" file would need
            // its own key.
            sKeys.put("layout/activity_my_ticket_0", com.evtavik.smartrc.R.layout.activity_my_ticket);
            sKeys.put("layout-sw600dp/activity_my_ticket_0", com.evtavik.smartrc.R.layout.activity_my_ticket);
            sKeys.put("layout-sw600dp-land/activity_people_info_0", com.evtavik.smartrc.R.layout.activity_people_info);
            sKeys.put("layout-sw600dp/activity_people_info_0", com.evtavik.smartrc.R.layout.activity_people_info);
            sKeys.put("layout/activity_people_info_0", com.evtavik.smartrc.R.layout.activity_people_info);
            sKeys.put("layout/activity_purchase_webview_0", com.evtavik.smartrc.R.layout.activity_purchase_webview);
            sKeys.put("layout/activity_qrcode_0", com.evtavik.smartrc.R.layout.activity_qrcode);
            sKeys.put("layout-sw600dp/activity_recommend_friend_0", com.evtavik.smartrc.R.layout.activity_recommend_friend);
            sKeys.put("layout/activity_recommend_friend_0", com.evtavik.smartrc.R.layout.activity_recommend_friend);
            sKeys.put("layout-sw600dp-land/activity_recommend_friend_0", com.evtavik.smartrc.R.layout.activity_recommend_friend);
            sKeys.put("layout/activity_tree_menu_0", com.evtavik.smartrc.R.layout.activity_tree_menu);
            sKeys.put("layout/activity_zem_base_0", com.evtavik.smartrc.R.layout.activity_zem_base);
            sKeys.put("layout/activity_zem_base_container_0", com.evtavik.smartrc.R.layout.activity_zem_base_container);
            // This entry and many of the zem and zk entries below pair "layout/" with
            // "layout-sw600dp-land/" and have no "layout-sw600dp/" key. A tablet in portrait does
            // not match the land folder, so Android falls back to the "layout/" file and the plain
            // tag is the one that arrives. Adding a "layout-sw600dp/" copy of such a layout means
            // adding its tag here too.
            sKeys.put("layout/activity_zem_diagnostic_0", com.evtavik.smartrc.R.layout.activity_zem_diagnostic);
            sKeys.put("layout-sw600dp-land/activity_zem_diagnostic_0", com.evtavik.smartrc.R.layout.activity_zem_diagnostic);
            sKeys.put("layout-sw600dp-land/activity_zem_intro_0", com.evtavik.smartrc.R.layout.activity_zem_intro);
            sKeys.put("layout/activity_zem_intro_0", com.evtavik.smartrc.R.layout.activity_zem_intro);
            sKeys.put("layout/activity_zem_main_0", com.evtavik.smartrc.R.layout.activity_zem_main);
            sKeys.put("layout/activity_zem_my_month_report_0", com.evtavik.smartrc.R.layout.activity_zem_my_month_report);
            sKeys.put("layout-sw600dp-land/activity_zem_my_month_report_0", com.evtavik.smartrc.R.layout.activity_zem_my_month_report);
            sKeys.put("layout/activity_zem_my_report_0", com.evtavik.smartrc.R.layout.activity_zem_my_report);
            sKeys.put("layout-sw600dp-land/activity_zem_my_report_0", com.evtavik.smartrc.R.layout.activity_zem_my_report);
            sKeys.put("layout-sw600dp-land/activity_zem_search_0", com.evtavik.smartrc.R.layout.activity_zem_search);
            sKeys.put("layout/activity_zem_search_0", com.evtavik.smartrc.R.layout.activity_zem_search);
            sKeys.put("layout/activity_zem_search_native_0", com.evtavik.smartrc.R.layout.activity_zem_search_native);
            sKeys.put("layout-sw600dp-land/activity_zem_search_native_0", com.evtavik.smartrc.R.layout.activity_zem_search_native);
            sKeys.put("layout/activity_zem_synopsis_0", com.evtavik.smartrc.R.layout.activity_zem_synopsis);
            sKeys.put("layout/activity_zem_watch_expiry_0", com.evtavik.smartrc.R.layout.activity_zem_watch_expiry);
            sKeys.put("layout/activity_zem_watch_management_0", com.evtavik.smartrc.R.layout.activity_zem_watch_management);
            sKeys.put("layout/activity_zemkids_stt_voice_search_0", com.evtavik.smartrc.R.layout.activity_zemkids_stt_voice_search);
            sKeys.put("layout-sw600dp-land/activity_zemkids_voice_search_0", com.evtavik.smartrc.R.layout.activity_zemkids_voice_search);
            sKeys.put("layout/activity_zemkids_voice_search_0", com.evtavik.smartrc.R.layout.activity_zemkids_voice_search);
            sKeys.put("layout/base_activity_main_0", com.evtavik.smartrc.R.layout.base_activity_main);
            sKeys.put("layout/zenvitec_feed_activity_0", com.evtavik.smartrc.R.layout.zenvitec_feed_activity);
            sKeys.put("layout/zenvitec_terms_dialog_0", com.evtavik.smartrc.R.layout.zenvitec_terms_dialog);
            // center_selection_view has "layout/" and "layout-sw600dp/" tags. A landscape tablet
            // also gets the sw600dp file here, so no land key is needed unless a land folder copy
            // is added.
            sKeys.put("layout/center_selection_view_0", com.evtavik.smartrc.R.layout.center_selection_view);
            sKeys.put("layout-sw600dp/center_selection_view_0", com.evtavik.smartrc.R.layout.center_selection_view);
            // A numeric suffix in the layout name stays as it is, and the tag still ends in one
            // appended "_0": coach_layout_home_page_1 becomes "layout/coach_layout_home_page_1_0".
            // Only names that themselves end in "_0", as at fragment_beginners_0, produce a
            // doubled "_0".
            sKeys.put("layout/coach_layout_home_page_1_0", com.evtavik.smartrc.R.layout.coach_layout_home_page_1);
            sKeys.put("layout/coach_layout_home_page_2_0", com.evtavik.smartrc.R.layout.coach_layout_home_page_2);
            sKeys.put("layout/coupon_point_bottom_noti_0", com.evtavik.smartrc.R.layout.coupon_point_bottom_noti);
            sKeys.put("layout-sw600dp/coupon_point_bottom_noti_0", com.evtavik.smartrc.R.layout.coupon_point_bottom_noti);
            sKeys.put("layout/dialog_auto_pairing_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing);
            sKeys.put("layout/dialog_auto_pairing_new_profile_item_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing_new_profile_item);
            sKeys.put("layout-sw600dp/dialog_auto_pairing_new_profile_item_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing_new_profile_item);
            sKeys.put("layout-sw600dp/dialog_auto_pairing_profile_item_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing_profile_item);
            sKeys.put("layout/dialog_auto_pairing_profile_item_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing_profile_item);
            // dialog_auto_pairing_tablet exists only under "layout/", so it is chosen by name, not
            // by screen width, and its tag has no sw600dp form. The same holds for the other
            // layouts whose names end in "_tablet" or "_tablet_item" further down, such as
            // dialog_common_tablet and pairing_fragment_wifi_item_tablet.
            sKeys.put("layout/dialog_auto_pairing_tablet_0", com.evtavik.smartrc.R.layout.dialog_auto_pairing_tablet);
            sKeys.put("layout/dialog_bottom_chooser_0", com.evtavik.smartrc.R.layout.dialog_bottom_chooser);
            sKeys.put("layout-sw600dp/dialog_bottom_chooser_0", com.evtavik.smartrc.R.layout.dialog_bottom_chooser);
            sKeys.put("layout/dialog_cashbag_password_0", com.evtavik.smartrc.R.layout.dialog_cashbag_password);
            sKeys.put("layout/dialog_common_0", com.evtavik.smartrc.R.layout.dialog_common);
            sKeys.put("layout/dialog_common_tablet_0", com.evtavik.smartrc.R.layout.dialog_common_tablet);
            sKeys.put("layout/dialog_coupon_register_0", com.evtavik.smartrc.R.layout.dialog_coupon_register);
            sKeys.put("layout-sw600dp/dialog_family_invite_0", com.evtavik.smartrc.R.layout.dialog_family_invite);
            sKeys.put("layout/dialog_family_invite_0", com.evtavik.smartrc.R.layout.dialog_family_invite);
            sKeys.put("layout/dialog_family_invite_new_profile_item_0", com.evtavik.smartrc.R.layout.dialog_family_invite_new_profile_item);
            sKeys.put("layout-sw600dp/dialog_family_invite_new_profile_item_0", com.evtavik.smartrc.R.layout.dialog_family_invite_new_profile_item);
            sKeys.put("layout-sw600dp/dialog_family_invite_profile_item_0", com.evtavik.smartrc.R.layout.dialog_family_invite_profile_item);
            sKeys.put("layout/dialog_family_invite_profile_item_0", com.evtavik.smartrc.R.layout.dialog_family_invite_profile_item);
            sKeys.put("layout/dialog_my_bottom_menu_0", com.evtavik.smartrc.R.layout.dialog_my_bottom_menu);
            sKeys.put("layout-sw600dp/dialog_my_bottom_menu_0", com.evtavik.smartrc.R.layout.dialog_my_bottom_menu);
            sKeys.put("layout/dialog_my_oksusu_guide_0", com.evtavik.smartrc.R.layout.dialog_my_oksusu_guide);
            sKeys.put("layout/dialog_my_oksusu_guide_tablet_0", com.evtavik.smartrc.R.layout.dialog_my_oksusu_guide_tablet);
            sKeys.put("layout-sw600dp/dialog_my_two_button_0", com.evtavik.smartrc.R.layout.dialog_my_two_button);
            sKeys.put("layout/dialog_my_two_button_0", com.evtavik.smartrc.R.layout.dialog_my_two_button);
            sKeys.put("layout-sw600dp/dialog_permission_0", com.evtavik.smartrc.R.layout.dialog_permission);
            sKeys.put("layout/dialog_permission_0", com.evtavik.smartrc.R.layout.dialog_permission);
            sKeys.put("layout/dialog_play_option_0", com.evtavik.smartrc.R.layout.dialog_play_option);
            sKeys.put("layout-sw600dp/dialog_play_option_0", com.evtavik.smartrc.R.layout.dialog_play_option);
            sKeys.put("layout/dialog_prize_history_0", com.evtavik.smartrc.R.layout.dialog_prize_history);
            sKeys.put("layout-sw600dp/dialog_profile_password_change_0", com.evtavik.smartrc.R.layout.dialog_profile_password_change);
            sKeys.put("layout/dialog_profile_password_change_0", com.evtavik.smartrc.R.layout.dialog_profile_password_change);
            sKeys.put("layout-sw600dp/dialog_profile_password_input_0", com.evtavik.smartrc.R.layout.dialog_profile_password_input);
            sKeys.put("layout/dialog_profile_password_input_0", com.evtavik.smartrc.R.layout.dialog_profile_password_input);
            sKeys.put("layout/dialog_profile_password_setting_0", com.evtavik.smartrc.R.layout.dialog_profile_password_setting);
            sKeys.put("layout-sw600dp/dialog_profile_password_setting_0", com.evtavik.smartrc.R.layout.dialog_profile_password_setting);
            sKeys.put("layout/dialog_profile_phone_number_change_0", com.evtavik.smartrc.R.layout.dialog_profile_phone_number_change);
            sKeys.put("layout-sw600dp/dialog_profile_phone_number_change_0", com.evtavik.smartrc.R.layout.dialog_profile_phone_number_change);
            sKeys.put("layout/dialog_profile_verify_input_0", com.evtavik.smartrc.R.layout.dialog_profile_verify_input);
            sKeys.put("layout-sw600dp/dialog_profile_verify_input_0", com.evtavik.smartrc.R.layout.dialog_profile_verify_input);
            sKeys.put("layout/dialog_rating_0", com.evtavik.smartrc.R.layout.dialog_rating);
            sKeys.put("layout-sw600dp/dialog_recommend_receiving_0", com.evtavik.smartrc.R.layout.dialog_recommend_receiving);
            sKeys.put("layout/dialog_recommend_receiving_0", com.evtavik.smartrc.R.layout.dialog_recommend_receiving);
            sKeys.put("layout-sw600dp/dialog_recommend_sending_0", com.evtavik.smartrc.R.layout.dialog_recommend_sending);
            sKeys.put("layout/dialog_recommend_sending_0", com.evtavik.smartrc.R.layout.dialog_recommend_sending);
            sKeys.put("layout/dialog_rental_purchase_password_0", com.evtavik.smartrc.R.layout.dialog_rental_purchase_password);
            sKeys.put("layout/dialog_stb_nick_change_0", com.evtavik.smartrc.R.layout.dialog_stb_nick_change);
            sKeys.put("layout-sw600dp-land/dialog_zem_auth_0", com.evtavik.smartrc.R.layout.dialog_zem_auth);
            sKeys.put("layout/dialog_zem_auth_0", com.evtavik.smartrc.R.layout.dialog_zem_auth);
            sKeys.put("layout-sw600dp-land/dialog_zem_character_0", com.evtavik.smartrc.R.layout.dialog_zem_character);
            sKeys.put("layout/dialog_zem_character_0", com.evtavik.smartrc.R.layout.dialog_zem_character);
            sKeys.put("layout/dialog_zem_common_0", com.evtavik.smartrc.R.layout.dialog_zem_common);
            sKeys.put("layout-sw600dp-land/dialog_zem_common_0", com.evtavik.smartrc.R.layout.dialog_zem_common);
            sKeys.put("layout/dialog_zem_create_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_create_tab_popup);
            sKeys.put("layout-sw600dp-land/dialog_zem_create_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_create_tab_popup);
            sKeys.put("layout/dialog_zem_diagnostic_end_0", com.evtavik.smartrc.R.layout.dialog_zem_diagnostic_end);
            sKeys.put("layout-sw600dp-land/dialog_zem_diagnostic_end_0", com.evtavik.smartrc.R.layout.dialog_zem_diagnostic_end);
            sKeys.put("layout-sw600dp-land/dialog_zem_diagnostic_start_0", com.evtavik.smartrc.R.layout.dialog_zem_diagnostic_start);
            sKeys.put("layout/dialog_zem_diagnostic_start_0", com.evtavik.smartrc.R.layout.dialog_zem_diagnostic_start);
            sKeys.put("layout-sw600dp-land/dialog_zem_list_0", com.evtavik.smartrc.R.layout.dialog_zem_list);
            sKeys.put("layout/dialog_zem_list_0", com.evtavik.smartrc.R.layout.dialog_zem_list);
            sKeys.put("layout/dialog_zem_profile_register_0", com.evtavik.smartrc.R.layout.dialog_zem_profile_register);
            sKeys.put("layout-sw600dp-land/dialog_zem_profile_register_0", com.evtavik.smartrc.R.layout.dialog_zem_profile_register);
            sKeys.put("layout/dialog_zem_reading_all_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_reading_all_tab_popup);
            sKeys.put("layout-sw600dp-land/dialog_zem_reading_all_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_reading_all_tab_popup);
            sKeys.put("layout-sw600dp/dialog_zem_synopsis_0", com.evtavik.smartrc.R.layout.dialog_zem_synopsis);
            sKeys.put("layout/dialog_zem_synopsis_0", com.evtavik.smartrc.R.layout.dialog_zem_synopsis);
            sKeys.put("layout-sw600dp-land/dialog_zem_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_tab_popup);
            sKeys.put("layout/dialog_zem_tab_popup_0", com.evtavik.smartrc.R.layout.dialog_zem_tab_popup);
            sKeys.put("layout/dialog_zem_two_numberpicker_0", com.evtavik.smartrc.R.layout.dialog_zem_two_numberpicker);
            sKeys.put("layout-sw600dp-land/dialog_zem_two_numberpicker_0", com.evtavik.smartrc.R.layout.dialog_zem_two_numberpicker);
            sKeys.put("layout-sw600dp/fragment_authority_popup_0", com.evtavik.smartrc.R.layout.fragment_authority_popup);
            sKeys.put("layout/fragment_authority_popup_0", com.evtavik.smartrc.R.layout.fragment_authority_popup);
            sKeys.put("layout/fragment_banner_popup_0", com.evtavik.smartrc.R.layout.fragment_banner_popup);
            // This layout's own name already ends in "_0", so the tag gets a second "_0":
            // "fragment_beginners_0" becomes "layout/fragment_beginners_0_0". Anything that turns
            // a tag back into a layout name must strip only the last "_0". Otherwise this key
            // would read as a layout named fragment_beginners, and the phone pages 1 to 4 below
            // would lose their index.
            sKeys.put("layout/fragment_beginners_0_0", com.evtavik.smartrc.R.layout.fragment_beginners_0);
            // The tablet forms of the beginners fragments have tags only under the two sw600dp
            // folders, and the phone forms only under "layout/". They are separate layout names
            // with separate ids, not folder variants of one layout. Selecting between them happens
            // by name, not through this map.
            sKeys.put("layout-sw600dp-land/fragment_beginners_0_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_0_tablet);
            sKeys.put("layout-sw600dp/fragment_beginners_0_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_0_tablet);
            sKeys.put("layout/fragment_beginners_1_0", com.evtavik.smartrc.R.layout.fragment_beginners_1);
            sKeys.put("layout-sw600dp/fragment_beginners_1_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_1_tablet);
            sKeys.put("layout-sw600dp-land/fragment_beginners_1_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_1_tablet);
            sKeys.put("layout/fragment_beginners_2_0", com.evtavik.smartrc.R.layout.fragment_beginners_2);
            sKeys.put("layout-sw600dp-land/fragment_beginners_2_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_2_tablet);
            sKeys.put("layout-sw600dp/fragment_beginners_2_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_2_tablet);
            sKeys.put("layout/fragment_beginners_3_0", com.evtavik.smartrc.R.layout.fragment_beginners_3);
            sKeys.put("layout-sw600dp-land/fragment_beginners_3_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_3_tablet);
            sKeys.put("layout-sw600dp/fragment_beginners_3_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_3_tablet);
            sKeys.put("layout/fragment_beginners_4_0", com.evtavik.smartrc.R.layout.fragment_beginners_4);
            sKeys.put("layout-sw600dp/fragment_beginners_4_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_4_tablet);
            sKeys.put("layout-sw600dp-land/fragment_beginners_4_tablet_0", com.evtavik.smartrc.R.layout.fragment_beginners_4_tablet);
            sKeys.put("layout/fragment_block_main_0", com.evtavik.smartrc.R.layout.fragment_block_main);
            sKeys.put("layout-sw600dp/fragment_block_main_0", com.evtavik.smartrc.R.layout.fragment_block_main);
            sKeys.put("layout/fragment_block_sub_0", com.evtavik.smartrc.R.layout.fragment_block_sub);
            sKeys.put("layout-sw600dp/fragment_block_sub_0", com.evtavik.smartrc.R.layout.fragment_block_sub);
            sKeys.put("layout/fragment_clip_0", com.evtavik.smartrc.R.layout.fragment_clip);
            sKeys.put("layout/fragment_close_stb_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_close_stb_purchased_vod);
            sKeys.put("layout-sw600dp/fragment_close_stb_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_close_stb_purchased_vod);
            sKeys.put("layout-sw600dp-land/fragment_close_stb_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_close_stb_purchased_vod);
            sKeys.put("layout/fragment_comingsoon_0", com.evtavik.smartrc.R.layout.fragment_comingsoon);
            sKeys.put("layout/fragment_for_you_choice_0", com.evtavik.smartrc.R.layout.fragment_for_you_choice);
            sKeys.put("layout-sw600dp/fragment_for_you_choice_0", com.evtavik.smartrc.R.layout.fragment_for_you_choice);
            sKeys.put("layout/fragment_for_you_recommend_0", com.evtavik.smartrc.R.layout.fragment_for_you_recommend);
            sKeys.put("layout/fragment_for_you_recommend_view_all_0", com.evtavik.smartrc.R.layout.fragment_for_you_recommend_view_all);
            sKeys.put("layout-sw600dp/fragment_for_you_recommend_view_all_0", com.evtavik.smartrc.R.layout.fragment_for_you_recommend_view_all);
            sKeys.put("layout/fragment_media_0", com.evtavik.smartrc.R.layout.fragment_media);
            sKeys.put("layout-sw600dp/fragment_media_0", com.evtavik.smartrc.R.layout.fragment_media);
            sKeys.put("layout/fragment_my_0", com.evtavik.smartrc.R.layout.fragment_my);
            sKeys.put("layout-sw600dp-land/fragment_my_0", com.evtavik.smartrc.R.layout.fragment_my);
            sKeys.put("layout-sw600dp/fragment_my_0", com.evtavik.smartrc.R.layout.fragment_my);
            sKeys.put("layout-sw600dp-land/fragment_my_coupon_point_sub_0", com.evtavik.smartrc.R.layout.fragment_my_coupon_point_sub);
            sKeys.put("layout/fragment_my_coupon_point_sub_0", com.evtavik.smartrc.R.layout.fragment_my_coupon_point_sub);
            sKeys.put("layout-sw600dp/fragment_my_coupon_point_sub_0", com.evtavik.smartrc.R.layout.fragment_my_coupon_point_sub);
            sKeys.put("layout-sw600dp/fragment_my_favorite_0", com.evtavik.smartrc.R.layout.fragment_my_favorite);
            sKeys.put("layout/fragment_my_favorite_0", com.evtavik.smartrc.R.layout.fragment_my_favorite);
            sKeys.put("layout-sw600dp-land/fragment_my_favorite_0", com.evtavik.smartrc.R.layout.fragment_my_favorite);
            sKeys.put("layout-sw600dp/fragment_my_noti_0", com.evtavik.smartrc.R.layout.fragment_my_noti);
            sKeys.put("layout-sw600dp-land/fragment_my_noti_0", com.evtavik.smartrc.R.layout.fragment_my_noti);
            sKeys.put("layout/fragment_my_noti_0", com.evtavik.smartrc.R.layout.fragment_my_noti);
            sKeys.put("layout-sw600dp/fragment_my_oksusu_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_my_oksusu_purchased_vod);
            sKeys.put("layout-sw600dp-land/fragment_my_oksusu_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_my_oksusu_purchased_vod);
            sKeys.put("layout/fragment_my_oksusu_purchased_vod_0", com.evtavik.smartrc.R.layout.fragment_my_oksusu_purchased_vod);
            sKeys.put("layout-sw600dp/fragment_my_payment_card_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card);
            sKeys.put("layout/fragment_my_payment_card_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card);
            sKeys.put("layout-sw600dp-land/fragment_my_payment_card_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card);
            sKeys.put("layout-sw600dp/fragment_my_payment_card_all_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_all);
            sKeys.put("layout/fragment_my_payment_card_all_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_all);
            sKeys.put("layout-sw600dp-land/fragment_my_payment_card_all_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_all);
            sKeys.put("layout/fragment_my_payment_card_new_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_new);
            sKeys.put("layout-sw600dp/fragment_my_payment_card_new_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_new);
            sKeys.put("layout-sw600dp-land/fragment_my_payment_card_new_0", com.evtavik.smartrc.R.layout.fragment_my_payment_card_new);
            sKeys.put("layout-sw600dp/fragment_my_payments_0", com.evtavik.smartrc.R.layout.fragment_my_payments);
            sKeys.put("layout-sw600dp-land/fragment_my_payments_0", com.evtavik.smartrc.R.layout.fragment_my_payments);
            sKeys.put("layout/fragment_my_payments_0", com.evtavik.smartrc.R.layout.fragment_my_payments);
            sKeys.put("layout-sw600dp-land/fragment_my_payments_okcashbag_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag);
            sKeys.put("layout-sw600dp/fragment_my_payments_okcashbag_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag);
            sKeys.put("layout/fragment_my_payments_okcashbag_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag);
            sKeys.put("layout-sw600dp/fragment_my_payments_okcashbag_new_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag_new);
            sKeys.put("layout/fragment_my_payments_okcashbag_new_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag_new);
            sKeys.put("layout-sw600dp-land/fragment_my_payments_okcashbag_new_0", com.evtavik.smartrc.R.layout.fragment_my_payments_okcashbag_new);
            sKeys.put("layout/fragment_my_purchase_0", com.evtavik.smartrc.R.layout.fragment_my_purchase);
            sKeys.put("layout-sw600dp/fragment_my_purchase_0", com.evtavik.smartrc.R.layout.fragment_my_purchase);
            sKeys.put("layout-sw600dp-land/fragment_my_purchase_0", com.evtavik.smartrc.R.layout.fragment_my_purchase);
            sKeys.put("layout-sw600dp-land/fragment_my_purchase_sub_0", com.evtavik.smartrc.R.layout.fragment_my_purchase_sub);
            sKeys.put("layout/fragment_my_purchase_sub_0", com.evtavik.smartrc.R.layout.fragment_my_purchase_sub);
            sKeys.put("layout-sw600dp/fragment_my_purchase_sub_0", com.evtavik.smartrc.R.layout.fragment_my_purchase_sub);
            sKeys.put("layout-sw600dp/fragment_my_recent_watch_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch);
            sKeys.put("layout/fragment_my_recent_watch_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch);
            sKeys.put("layout-sw600dp-land/fragment_my_recent_watch_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch);
            sKeys.put("layout/fragment_my_recent_watch_sub_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch_sub);
            sKeys.put("layout-sw600dp/fragment_my_recent_watch_sub_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch_sub);
            sKeys.put("layout-sw600dp-land/fragment_my_recent_watch_sub_0", com.evtavik.smartrc.R.layout.fragment_my_recent_watch_sub);
            sKeys.put("layout-sw600dp-land/fragment_my_tid_connection_manage_0", com.evtavik.smartrc.R.layout.fragment_my_tid_connection_manage);
            sKeys.put("layout/fragment_my_tid_connection_manage_0", com.evtavik.smartrc.R.layout.fragment_my_tid_connection_manage);
            sKeys.put("layout-sw600dp/fragment_my_tid_connection_manage_0", com.evtavik.smartrc.R.layout.fragment_my_tid_connection_manage);
            sKeys.put("layout-sw600dp-land/fragment_new_zk_detail_0", com.evtavik.smartrc.R.layout.fragment_new_zk_detail);
            sKeys.put("layout/fragment_new_zk_detail_0", com.evtavik.smartrc.R.layout.fragment_new_zk_detail);
            sKeys.put("layout-sw600dp-land/fragment_new_zk_detail_view_all_0", com.evtavik.smartrc.R.layout.fragment_new_zk_detail_view_all);
            sKeys.put("layout/fragment_new_zk_detail_view_all_0", com.evtavik.smartrc.R.layout.fragment_new_zk_detail_view_all);
            sKeys.put("layout-sw600dp-land/fragment_new_zk_main_0", com.evtavik.smartrc.R.layout.fragment_new_zk_main);
            sKeys.put("layout/fragment_new_zk_main_0", com.evtavik.smartrc.R.layout.fragment_new_zk_main);
            sKeys.put("layout-sw600dp/fragment_package_synopsis_0", com.evtavik.smartrc.R.layout.fragment_package_synopsis);
            sKeys.put("layout/fragment_package_synopsis_0", com.evtavik.smartrc.R.layout.fragment_package_synopsis);
            sKeys.put("layout-sw600dp-land/fragment_package_synopsis_0", com.evtavik.smartrc.R.layout.fragment_package_synopsis);
            sKeys.put("layout-sw600dp/fragment_profile_confirm_0", com.evtavik.smartrc.R.layout.fragment_profile_confirm);
            sKeys.put("layout/fragment_profile_confirm_0", com.evtavik.smartrc.R.layout.fragment_profile_confirm);
            sKeys.put("layout-sw600dp-land/fragment_profile_confirm_0", com.evtavik.smartrc.R.layout.fragment_profile_confirm);
            sKeys.put("layout-sw600dp/fragment_profile_registrate_0", com.evtavik.smartrc.R.layout.fragment_profile_registrate);
            sKeys.put("layout/fragment_profile_registrate_0", com.evtavik.smartrc.R.layout.fragment_profile_registrate);
            sKeys.put("layout-sw600dp-land/fragment_profile_registrate_0", com.evtavik.smartrc.R.layout.fragment_profile_registrate);
            sKeys.put("layout-sw600dp-land/fragment_profile_select_0", com.evtavik.smartrc.R.layout.fragment_profile_select);
            sKeys.put("layout/fragment_profile_select_0", com.evtavik.smartrc.R.layout.fragment_profile_select);
            sKeys.put("layout-sw600dp/fragment_profile_select_0", com.evtavik.smartrc.R.layout.fragment_profile_select);
            sKeys.put("layout-sw600dp-land/fragment_search_recommend_0", com.evtavik.smartrc.R.layout.fragment_search_recommend);
            sKeys.put("layout-sw600dp/fragment_search_recommend_0", com.evtavik.smartrc.R.layout.fragment_search_recommend);
            sKeys.put("layout/fragment_search_recommend_0", com.evtavik.smartrc.R.layout.fragment_search_recommend);
            sKeys.put("layout-sw600dp-land/fragment_search_result_0", com.evtavik.smartrc.R.layout.fragment_search_result);
            sKeys.put("layout-sw600dp/fragment_search_result_0", com.evtavik.smartrc.R.layout.fragment_search_result);
            sKeys.put("layout/fragment_search_result_0", com.evtavik.smartrc.R.layout.fragment_search_result);
            sKeys.put("layout/fragment_search_result_show_all_0", com.evtavik.smartrc.R.layout.fragment_search_result_show_all);
            sKeys.put("layout-sw600dp-land/fragment_search_result_show_all_0", com.evtavik.smartrc.R.layout.fragment_search_result_show_all);
            sKeys.put("layout-sw600dp/fragment_search_result_show_all_0", com.evtavik.smartrc.R.layout.fragment_search_result_show_all);
            sKeys.put("layout/fragment_subtitle_setting_0", com.evtavik.smartrc.R.layout.fragment_subtitle_setting);
            sKeys.put("layout-sw600dp/fragment_subtitle_setting_0", com.evtavik.smartrc.R.layout.fragment_subtitle_setting);
            sKeys.put("layout-sw600dp/fragment_synopsis_0", com.evtavik.smartrc.R.layout.fragment_synopsis);
            sKeys.put("layout/fragment_synopsis_0", com.evtavik.smartrc.R.layout.fragment_synopsis);
            sKeys.put("layout-sw600dp/fragment_voice_search_0", com.evtavik.smartrc.R.layout.fragment_voice_search);
            sKeys.put("layout/fragment_voice_search_0", com.evtavik.smartrc.R.layout.fragment_voice_search);
            sKeys.put("layout/fragment_webview_0", com.evtavik.smartrc.R.layout.fragment_webview);
            sKeys.put("layout-sw600dp/fragment_zem_content_list_0", com.evtavik.smartrc.R.layout.fragment_zem_content_list);
            sKeys.put("layout/fragment_zem_content_list_0", com.evtavik.smartrc.R.layout.fragment_zem_content_list);
            sKeys.put("layout/fragment_zem_my_child_manage_0", com.evtavik.smartrc.R.layout.fragment_zem_my_child_manage);
            sKeys.put("layout-sw600dp-land/fragment_zem_my_child_manage_0", com.evtavik.smartrc.R.layout.fragment_zem_my_child_manage);
            sKeys.put("layout-sw600dp-land/fragment_zem_my_creative_observe_0", com.evtavik.smartrc.R.layout.fragment_zem_my_creative_observe);
            sKeys.put("layout/fragment_zem_my_creative_observe_0", com.evtavik.smartrc.R.layout.fragment_zem_my_creative_observe);
            sKeys.put("layout/fragment_zem_my_english_level_0", com.evtavik.smartrc.R.layout.fragment_zem_my_english_level);
            sKeys.put("layout-sw600dp-land/fragment_zem_my_english_level_0", com.evtavik.smartrc.R.layout.fragment_zem_my_english_level);
            sKeys.put("layout-sw600dp-land/fragment_zem_my_infantdevelop_0", com.evtavik.smartrc.R.layout.fragment_zem_my_infantdevelop);
            sKeys.put("layout/fragment_zem_my_infantdevelop_0", com.evtavik.smartrc.R.layout.fragment_zem_my_infantdevelop);
            sKeys.put("layout-sw600dp-land/fragment_zem_my_main_0", com.evtavik.smartrc.R.layout.fragment_zem_my_main);
            sKeys.put("layout/fragment_zem_my_main_0", com.evtavik.smartrc.R.layout.fragment_zem_my_main);
            sKeys.put("layout-sw600dp-land/fragment_zem_my_profile_manager_0", com.evtavik.smartrc.R.layout.fragment_zem_my_profile_manager);
            sKeys.put("layout/fragment_zem_my_profile_manager_0", com.evtavik.smartrc.R.layout.fragment_zem_my_profile_manager);
            sKeys.put("layout/fragment_zem_my_profile_register_0", com.evtavik.smartrc.R.layout.fragment_zem_my_profile_register);
            sKeys.put("layout-sw600dp-land/fragment_zem_my_profile_register_0", com.evtavik.smartrc.R.layout.fragment_zem_my_profile_register);
            sKeys.put("layout-sw600dp-land/fragment_zem_my_study_0", com.evtavik.smartrc.R.layout.fragment_zem_my_study);
            sKeys.put("layout/fragment_zem_my_study_0", com.evtavik.smartrc.R.layout.fragment_zem_my_study);
            sKeys.put("layout/fragment_zem_my_watching_0", com.evtavik.smartrc.R.layout.fragment_zem_my_watching);
            sKeys.put("layout-sw600dp-land/fragment_zem_my_watching_0", com.evtavik.smartrc.R.layout.fragment_zem_my_watching);
            sKeys.put("layout-sw600dp/fragment_zem_package_synopsis_0", com.evtavik.smartrc.R.layout.fragment_zem_package_synopsis);
            sKeys.put("layout/fragment_zem_package_synopsis_0", com.evtavik.smartrc.R.layout.fragment_zem_package_synopsis);
            sKeys.put("layout/fragment_zem_search_recommend_0", com.evtavik.smartrc.R.layout.fragment_zem_search_recommend);
            sKeys.put("layout-sw600dp/fragment_zem_search_recommend_0", com.evtavik.smartrc.R.layout.fragment_zem_search_recommend);
            sKeys.put("layout-sw600dp/fragment_zem_search_result_0", com.evtavik.smartrc.R.layout.fragment_zem_search_result);
            sKeys.put("layout/fragment_zem_search_result_0", com.evtavik.smartrc.R.layout.fragment_zem_search_result);
            sKeys.put("layout-sw600dp/fragment_zem_search_result_show_all_0", com.evtavik.smartrc.R.layout.fragment_zem_search_result_show_all);
            sKeys.put("layout/fragment_zem_search_result_show_all_0", com.evtavik.smartrc.R.layout.fragment_zem_search_result_show_all);
            sKeys.put("layout-sw600dp/fragment_zem_subtitle_setting_0", com.evtavik.smartrc.R.layout.fragment_zem_subtitle_setting);
            sKeys.put("layout/fragment_zem_subtitle_setting_0", com.evtavik.smartrc.R.layout.fragment_zem_subtitle_setting);
            sKeys.put("layout-sw600dp/fragment_zem_synopsis_0", com.evtavik.smartrc.R.layout.fragment_zem_synopsis);
            sKeys.put("layout/fragment_zem_synopsis_0", com.evtavik.smartrc.R.layout.fragment_zem_synopsis);
            sKeys.put("layout/fragment_zem_webview_0", com.evtavik.smartrc.R.layout.fragment_zem_webview);
            sKeys.put("layout-sw600dp-land/fragment_zem_webview_0", com.evtavik.smartrc.R.layout.fragment_zem_webview);
            sKeys.put("layout/fragment_zk_category_tab_0", com.evtavik.smartrc.R.layout.fragment_zk_category_tab);
            sKeys.put("layout-sw600dp-land/fragment_zk_category_tab_0", com.evtavik.smartrc.R.layout.fragment_zk_category_tab);
            sKeys.put("layout/fragment_zk_detail_category_0", com.evtavik.smartrc.R.layout.fragment_zk_detail_category);
            sKeys.put("layout-sw600dp-land/fragment_zk_detail_category_0", com.evtavik.smartrc.R.layout.fragment_zk_detail_category);
            sKeys.put("layout-sw600dp-land/fragment_zk_detail_view_all_0", com.evtavik.smartrc.R.layout.fragment_zk_detail_view_all);
            sKeys.put("layout/fragment_zk_detail_view_all_0", com.evtavik.smartrc.R.layout.fragment_zk_detail_view_all);
            sKeys.put("layout/fragment_zk_home_0", com.evtavik.smartrc.R.layout.fragment_zk_home);
            sKeys.put("layout-sw600dp-land/fragment_zk_home_0", com.evtavik.smartrc.R.layout.fragment_zk_home);
            sKeys.put("layout/fragment_zk_main_category_0", com.evtavik.smartrc.R.layout.fragment_zk_main_category);
            sKeys.put("layout-sw600dp-land/fragment_zk_main_category_0", com.evtavik.smartrc.R.layout.fragment_zk_main_category);
            sKeys.put("layout-sw600dp-land/fragment_zk_main_category_tab_0", com.evtavik.smartrc.R.layout.fragment_zk_main_category_tab);
            sKeys.put("layout/fragment_zk_main_category_tab_0", com.evtavik.smartrc.R.layout.fragment_zk_main_category_tab);
            sKeys.put("layout-sw600dp-land/fragment_zk_noti_0", com.evtavik.smartrc.R.layout.fragment_zk_noti);
            sKeys.put("layout/fragment_zk_noti_0", com.evtavik.smartrc.R.layout.fragment_zk_noti);
            // The main activity layouts on this line and the next two have only "layout/" tags, so
            // every screen size inflates the same file and sends the same tag.
            sKeys.put("layout/home_activity_main_0", com.evtavik.smartrc.R.layout.home_activity_main);
            sKeys.put("layout/information_user_dialog_0", com.evtavik.smartrc.R.layout.information_user_dialog);
            sKeys.put("layout/intro_activity_main_0", com.evtavik.smartrc.R.layout.intro_activity_main);
            sKeys.put("layout/item_cashbag_0", com.evtavik.smartrc.R.layout.item_cashbag);
            sKeys.put("layout-sw600dp-land/item_cashbag_0", com.evtavik.smartrc.R.layout.item_cashbag);
            sKeys.put("layout-sw600dp/item_cashbag_0", com.evtavik.smartrc.R.layout.item_cashbag);
            sKeys.put("layout-sw600dp-land/item_cashbag_new_0", com.evtavik.smartrc.R.layout.item_cashbag_new);
            sKeys.put("layout-sw600dp/item_cashbag_new_0", com.evtavik.smartrc.R.layout.item_cashbag_new);
            sKeys.put("layout/item_cashbag_new_0", com.evtavik.smartrc.R.layout.item_cashbag_new);
            sKeys.put("layout-sw600dp-land/item_close_stb_purchase_content_0", com.evtavik.smartrc.R.layout.item_close_stb_purchase_content);
            sKeys.put("layout/item_close_stb_purchase_content_0", com.evtavik.smartrc.R.layout.item_close_stb_purchase_content);
            sKeys.put("layout-sw600dp/item_close_stb_purchase_content_0", com.evtavik.smartrc.R.layout.item_close_stb_purchase_content);
            sKeys.put("layout-sw600dp-land/item_closed_purchase_header_0", com.evtavik.smartrc.R.layout.item_closed_purchase_header);
            sKeys.put("layout/item_closed_purchase_header_0", com.evtavik.smartrc.R.layout.item_closed_purchase_header);
            sKeys.put("layout-sw600dp/item_closed_purchase_header_0", com.evtavik.smartrc.R.layout.item_closed_purchase_header);
            sKeys.put("layout-sw600dp-land/item_coupon_content_0", com.evtavik.smartrc.R.layout.item_coupon_content);
            sKeys.put("layout/item_coupon_content_0", com.evtavik.smartrc.R.layout.item_coupon_content);
            sKeys.put("layout-sw600dp/item_coupon_content_0", com.evtavik.smartrc.R.layout.item_coupon_content);
            sKeys.put("layout-sw600dp-land/item_coupon_header_0", com.evtavik.smartrc.R.layout.item_coupon_header);
            sKeys.put("layout/item_coupon_header_0", com.evtavik.smartrc.R.layout.item_coupon_header);
            sKeys.put("layout-sw600dp/item_coupon_header_0", com.evtavik.smartrc.R.layout.item_coupon_header);
            sKeys.put("layout-sw600dp-land/item_my_oksusu_purchase_content_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_content);
            sKeys.put("layout-sw600dp/item_my_oksusu_purchase_content_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_content);
            sKeys.put("layout/item_my_oksusu_purchase_content_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_content);
            sKeys.put("layout-sw600dp-land/item_my_oksusu_purchase_header_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_header);
            sKeys.put("layout/item_my_oksusu_purchase_header_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_header);
            sKeys.put("layout-sw600dp/item_my_oksusu_purchase_header_0", com.evtavik.smartrc.R.layout.item_my_oksusu_purchase_header);
            sKeys.put("layout-sw600dp/item_noti_content_0", com.evtavik.smartrc.R.layout.item_noti_content);
            sKeys.put("layout/item_noti_content_0", com.evtavik.smartrc.R.layout.item_noti_content);
            sKeys.put("layout-sw600dp-land/item_noti_content_0", com.evtavik.smartrc.R.layout.item_noti_content);
            sKeys.put("layout-sw600dp-land/item_noti_header_0", com.evtavik.smartrc.R.layout.item_noti_header);
            sKeys.put("layout/item_noti_header_0", com.evtavik.smartrc.R.layout.item_noti_header);
            sKeys.put("layout-sw600dp/item_noti_header_0", com.evtavik.smartrc.R.layout.item_noti_header);
            sKeys.put("layout-sw600dp/item_purchase_content_0", com.evtavik.smartrc.R.layout.item_purchase_content);
            sKeys.put("layout-sw600dp-land/item_purchase_content_0", com.evtavik.smartrc.R.layout.item_purchase_content);
            sKeys.put("layout/item_purchase_content_0", com.evtavik.smartrc.R.layout.item_purchase_content);
            sKeys.put("layout/item_zem_character_0", com.evtavik.smartrc.R.layout.item_zem_character);
            sKeys.put("layout-sw600dp-land/item_zem_character_0", com.evtavik.smartrc.R.layout.item_zem_character);
            sKeys.put("layout/item_zem_child_manage_0", com.evtavik.smartrc.R.layout.item_zem_child_manage);
            sKeys.put("layout-sw600dp-land/item_zem_child_manage_0", com.evtavik.smartrc.R.layout.item_zem_child_manage);
            sKeys.put("layout/item_zem_diagnostic_report_0", com.evtavik.smartrc.R.layout.item_zem_diagnostic_report);
            sKeys.put("layout-sw600dp-land/item_zem_empty_monthly_report_0", com.evtavik.smartrc.R.layout.item_zem_empty_monthly_report);
            sKeys.put("layout/item_zem_empty_monthly_report_0", com.evtavik.smartrc.R.layout.item_zem_empty_monthly_report);
            sKeys.put("layout/item_zem_empty_normal_report_0", com.evtavik.smartrc.R.layout.item_zem_empty_normal_report);
            sKeys.put("layout-sw600dp-land/item_zem_empty_normal_report_0", com.evtavik.smartrc.R.layout.item_zem_empty_normal_report);
            sKeys.put("layout/item_zem_gnb_0", com.evtavik.smartrc.R.layout.item_zem_gnb);
            sKeys.put("layout-sw600dp-land/item_zem_idea_report_0", com.evtavik.smartrc.R.layout.item_zem_idea_report);
            sKeys.put("layout/item_zem_idea_report_0", com.evtavik.smartrc.R.layout.item_zem_idea_report);
            sKeys.put("layout/item_zem_monthly_holder_0", com.evtavik.smartrc.R.layout.item_zem_monthly_holder);
            sKeys.put("layout/item_zem_monthly_report_0", com.evtavik.smartrc.R.layout.item_zem_monthly_report);
            sKeys.put("layout-sw600dp-land/item_zem_monthly_report_0", com.evtavik.smartrc.R.layout.item_zem_monthly_report);
            sKeys.put("layout-sw600dp-land/item_zem_normal_report_0", com.evtavik.smartrc.R.layout.item_zem_normal_report);
            sKeys.put("layout/item_zem_normal_report_0", com.evtavik.smartrc.R.layout.item_zem_normal_report);
            sKeys.put("layout-sw600dp-land/item_zem_popup_0", com.evtavik.smartrc.R.layout.item_zem_popup);
            sKeys.put("layout/item_zem_popup_0", com.evtavik.smartrc.R.layout.item_zem_popup);
            sKeys.put("layout/item_zem_profile_0", com.evtavik.smartrc.R.layout.item_zem_profile);
            sKeys.put("layout-sw600dp-land/item_zem_profile_0", com.evtavik.smartrc.R.layout.item_zem_profile);
            sKeys.put("layout/item_zem_profile_regist_0", com.evtavik.smartrc.R.layout.item_zem_profile_regist);
            sKeys.put("layout-sw600dp-land/item_zem_profile_regist_0", com.evtavik.smartrc.R.layout.item_zem_profile_regist);
            sKeys.put("layout/item_zem_promotion_0", com.evtavik.smartrc.R.layout.item_zem_promotion);
            sKeys.put("layout-sw600dp-land/item_zem_promotion_0", com.evtavik.smartrc.R.layout.item_zem_promotion);
            sKeys.put("layout/item_zem_recent_watch_0", com.evtavik.smartrc.R.layout.item_zem_recent_watch);
            sKeys.put("layout-sw600dp-land/item_zem_recent_watch_0", com.evtavik.smartrc.R.layout.item_zem_recent_watch);
            // This entry and the five after it have only "layout/" tags, while their neighbouring
            // item_zem layouts also have "layout-sw600dp-land/" ones. Giving any of them a tablet
            // copy means adding a second key with the same id.
            sKeys.put("layout/item_zem_recent_watch_content_0", com.evtavik.smartrc.R.layout.item_zem_recent_watch_content);
            sKeys.put("layout/item_zem_relative_content_0", com.evtavik.smartrc.R.layout.item_zem_relative_content);
            sKeys.put("layout/item_zem_relative_content_header_0", com.evtavik.smartrc.R.layout.item_zem_relative_content_header);
            sKeys.put("layout/item_zem_season_0", com.evtavik.smartrc.R.layout.item_zem_season);
            sKeys.put("layout/item_zem_season_header_0", com.evtavik.smartrc.R.layout.item_zem_season_header);
            sKeys.put("layout/item_zem_synopsis_package_0", com.evtavik.smartrc.R.layout.item_zem_synopsis_package);
            sKeys.put("layout/landscape_sliding_panel_0", com.evtavik.smartrc.R.layout.landscape_sliding_panel);
            sKeys.put("layout-sw600dp/landscape_sliding_panel_0", com.evtavik.smartrc.R.layout.landscape_sliding_panel);
            sKeys.put("layout/landscape_sliding_panel_item_0", com.evtavik.smartrc.R.layout.landscape_sliding_panel_item);
            sKeys.put("layout-sw600dp/landscape_sliding_panel_item_0", com.evtavik.smartrc.R.layout.landscape_sliding_panel_item);
            sKeys.put("layout/layout_two_picker_0", com.evtavik.smartrc.R.layout.layout_two_picker);
            sKeys.put("layout/layout_zem_area_selector_0", com.evtavik.smartrc.R.layout.layout_zem_area_selector);
            sKeys.put("layout-sw600dp-land/layout_zem_area_selector_0", com.evtavik.smartrc.R.layout.layout_zem_area_selector);
            sKeys.put("layout/loading_fullscreen_0", com.evtavik.smartrc.R.layout.loading_fullscreen);
            sKeys.put("layout/pairing_activity_main_0", com.evtavik.smartrc.R.layout.pairing_activity_main);
            sKeys.put("layout/pairing_fragment_wifi_0", com.evtavik.smartrc.R.layout.pairing_fragment_wifi);
            sKeys.put("layout-sw600dp-land/pairing_fragment_wifi_0", com.evtavik.smartrc.R.layout.pairing_fragment_wifi);
            sKeys.put("layout-sw600dp/pairing_fragment_wifi_0", com.evtavik.smartrc.R.layout.pairing_fragment_wifi);
            sKeys.put("layout/pairing_fragment_wifi_item_0", com.evtavik.smartrc.R.layout.pairing_fragment_wifi_item);
            sKeys.put("layout/pairing_fragment_wifi_item_tablet_0", com.evtavik.smartrc.R.layout.pairing_fragment_wifi_item_tablet);
            sKeys.put("layout/popup_window_my_recent_watch_hidden_guide_0", com.evtavik.smartrc.R.layout.popup_window_my_recent_watch_hidden_guide);
            sKeys.put("layout-sw600dp/popup_window_my_recent_watch_hidden_guide_0", com.evtavik.smartrc.R.layout.popup_window_my_recent_watch_hidden_guide);
            sKeys.put("layout/popup_window_promotion_ppm_0", com.evtavik.smartrc.R.layout.popup_window_promotion_ppm);
            sKeys.put("layout-sw600dp/popup_window_promotion_ppm_0", com.evtavik.smartrc.R.layout.popup_window_promotion_ppm);
            sKeys.put("layout/popup_window_promotion_ppm_4_kids_0", com.evtavik.smartrc.R.layout.popup_window_promotion_ppm_4_kids);
            // The layout name ends in "_2", so the tag ends in "_2_0".
            // Popup_window_promotion_ppm_4_kids and popup_window_promotion_ppm_4_kids_2 are
            // distinct names with distinct ids, and the tags differ only before the final "_0".
            sKeys.put("layout/popup_window_promotion_ppm_4_kids_2_0", com.evtavik.smartrc.R.layout.popup_window_promotion_ppm_4_kids_2);
            sKeys.put("layout/popup_window_promotion_ppm_4_zem_0", com.evtavik.smartrc.R.layout.popup_window_promotion_ppm_4_zem);
            // remocon_activity_new has tags in all three folders. Whichever file Android picks,
            // the lookup yields R.layout.remocon_activity_new.
            sKeys.put("layout-sw600dp/remocon_activity_new_0", com.evtavik.smartrc.R.layout.remocon_activity_new);
            sKeys.put("layout/remocon_activity_new_0", com.evtavik.smartrc.R.layout.remocon_activity_new);
            sKeys.put("layout-sw600dp-land/remocon_activity_new_0", com.evtavik.smartrc.R.layout.remocon_activity_new);
            sKeys.put("layout-sw600dp-land/remocon_layout_input_character_window_0", com.evtavik.smartrc.R.layout.remocon_layout_input_character_window);
            sKeys.put("layout/remocon_layout_input_character_window_0", com.evtavik.smartrc.R.layout.remocon_layout_input_character_window);
            sKeys.put("layout-sw600dp/remocon_layout_input_character_window_0", com.evtavik.smartrc.R.layout.remocon_layout_input_character_window);
            sKeys.put("layout/service_denide_activity_main_0", com.evtavik.smartrc.R.layout.service_denide_activity_main);
            sKeys.put("layout-sw600dp/view_ad_control_panel_4_full_0", com.evtavik.smartrc.R.layout.view_ad_control_panel_4_full);
            sKeys.put("layout/view_ad_control_panel_4_full_0", com.evtavik.smartrc.R.layout.view_ad_control_panel_4_full);
            sKeys.put("layout/view_ad_control_panel_4_normal_0", com.evtavik.smartrc.R.layout.view_ad_control_panel_4_normal);
            sKeys.put("layout-sw600dp/view_ad_control_panel_4_normal_0", com.evtavik.smartrc.R.layout.view_ad_control_panel_4_normal);
            sKeys.put("layout/view_advertisement_0", com.evtavik.smartrc.R.layout.view_advertisement);
            sKeys.put("layout/view_auto_pairing_stb_list_item_0", com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_item);
            sKeys.put("layout-sw600dp/view_auto_pairing_stb_list_item_0", com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_item);
            sKeys.put("layout/view_auto_pairing_stb_list_tablet_item_0", com.evtavik.smartrc.R.layout.view_auto_pairing_stb_list_tablet_item);
            sKeys.put("layout/view_banner_popup_item_0", com.evtavik.smartrc.R.layout.view_banner_popup_item);
            sKeys.put("layout/view_big_banner_item_0", com.evtavik.smartrc.R.layout.view_big_banner_item);
            sKeys.put("layout-sw600dp-land/view_big_banner_item_0", com.evtavik.smartrc.R.layout.view_big_banner_item);
            sKeys.put("layout-sw600dp/view_big_banner_item_0", com.evtavik.smartrc.R.layout.view_big_banner_item);
            sKeys.put("layout-sw600dp/view_big_circle_card_item_0", com.evtavik.smartrc.R.layout.view_big_circle_card_item);
            sKeys.put("layout/view_big_circle_card_item_0", com.evtavik.smartrc.R.layout.view_big_circle_card_item);
            sKeys.put("layout/view_big_poster_card_item_0", com.evtavik.smartrc.R.layout.view_big_poster_card_item);
            sKeys.put("layout-sw600dp/view_big_poster_card_item_0", com.evtavik.smartrc.R.layout.view_big_poster_card_item);
            sKeys.put("layout-sw600dp/view_bigbanner_view_pager_0", com.evtavik.smartrc.R.layout.view_bigbanner_view_pager);
            sKeys.put("layout/view_bigbanner_view_pager_0", com.evtavik.smartrc.R.layout.view_bigbanner_view_pager);
            sKeys.put("layout/view_bottom_chooser_item_0", com.evtavik.smartrc.R.layout.view_bottom_chooser_item);
            sKeys.put("layout-sw600dp/view_bottom_chooser_item_0", com.evtavik.smartrc.R.layout.view_bottom_chooser_item);
            sKeys.put("layout/view_brightness_adjust_display2_0", com.evtavik.smartrc.R.layout.view_brightness_adjust_display2);
            sKeys.put("layout-sw600dp/view_category_menu_item_0", com.evtavik.smartrc.R.layout.view_category_menu_item);
            sKeys.put("layout/view_category_menu_item_0", com.evtavik.smartrc.R.layout.view_category_menu_item);
            sKeys.put("layout/view_circle_card_item_0", com.evtavik.smartrc.R.layout.view_circle_card_item);
            sKeys.put("layout-sw600dp/view_circle_card_item_0", com.evtavik.smartrc.R.layout.view_circle_card_item);
            sKeys.put("layout-sw600dp/view_circle_interested_person_card_item_0", com.evtavik.smartrc.R.layout.view_circle_interested_person_card_item);
            sKeys.put("layout/view_circle_interested_person_card_item_0", com.evtavik.smartrc.R.layout.view_circle_interested_person_card_item);
            sKeys.put("layout/view_clip_header_item_0", com.evtavik.smartrc.R.layout.view_clip_header_item);
            sKeys.put("layout-sw600dp/view_clip_header_item_0", com.evtavik.smartrc.R.layout.view_clip_header_item);
            sKeys.put("layout-sw600dp-land/view_clip_header_item_0", com.evtavik.smartrc.R.layout.view_clip_header_item);
            sKeys.put("layout/view_clip_inform_0", com.evtavik.smartrc.R.layout.view_clip_inform);
            sKeys.put("layout-sw600dp/view_clip_inform_0", com.evtavik.smartrc.R.layout.view_clip_inform);
            sKeys.put("layout-sw600dp-land/view_clipblock_item_0", com.evtavik.smartrc.R.layout.view_clipblock_item);
            sKeys.put("layout/view_clipblock_item_0", com.evtavik.smartrc.R.layout.view_clipblock_item);
            sKeys.put("layout-sw600dp/view_clipblock_item_0", com.evtavik.smartrc.R.layout.view_clipblock_item);
            sKeys.put("layout-sw600dp/view_comingsoon_control_body_0", com.evtavik.smartrc.R.layout.view_comingsoon_control_body);
            sKeys.put("layout/view_comingsoon_control_body_0", com.evtavik.smartrc.R.layout.view_comingsoon_control_body);
            sKeys.put("layout-sw600dp/view_comingsoon_item_0", com.evtavik.smartrc.R.layout.view_comingsoon_item);
            sKeys.put("layout/view_comingsoon_item_0", com.evtavik.smartrc.R.layout.view_comingsoon_item);
            sKeys.put("layout-sw600dp-land/view_comingsoon_item_0", com.evtavik.smartrc.R.layout.view_comingsoon_item);
            sKeys.put("layout/view_cover_image_screen2_0", com.evtavik.smartrc.R.layout.view_cover_image_screen2);
            sKeys.put("layout-sw600dp/view_cover_image_screen2_0", com.evtavik.smartrc.R.layout.view_cover_image_screen2);
            sKeys.put("layout/view_double_tap_seek_display2_0", com.evtavik.smartrc.R.layout.view_double_tap_seek_display2);
            sKeys.put("layout-sw600dp/view_empty_item_0", com.evtavik.smartrc.R.layout.view_empty_item);
            sKeys.put("layout/view_empty_item_0", com.evtavik.smartrc.R.layout.view_empty_item);
            sKeys.put("layout/view_event_banner_card_item_0", com.evtavik.smartrc.R.layout.view_event_banner_card_item);
            sKeys.put("layout-sw600dp/view_event_banner_card_item_0", com.evtavik.smartrc.R.layout.view_event_banner_card_item);
            sKeys.put("layout/view_favorite_contents_recommend_card_item_0", com.evtavik.smartrc.R.layout.view_favorite_contents_recommend_card_item);
            sKeys.put("layout-sw600dp/view_favorite_contents_recommend_card_item_0", com.evtavik.smartrc.R.layout.view_favorite_contents_recommend_card_item);
            sKeys.put("layout-sw600dp/view_genre_recommend_card_item_0", com.evtavik.smartrc.R.layout.view_genre_recommend_card_item);
            sKeys.put("layout/view_genre_recommend_card_item_0", com.evtavik.smartrc.R.layout.view_genre_recommend_card_item);
            sKeys.put("layout/view_gnb_icon_wrapper_0", com.evtavik.smartrc.R.layout.view_gnb_icon_wrapper);
            sKeys.put("layout-sw600dp-land/view_gnb_item_0", com.evtavik.smartrc.R.layout.view_gnb_item);
            sKeys.put("layout/view_gnb_item_0", com.evtavik.smartrc.R.layout.view_gnb_item);
            sKeys.put("layout-sw600dp/view_gnb_item_0", com.evtavik.smartrc.R.layout.view_gnb_item);
            sKeys.put("layout-sw600dp/view_grid_content_item_0", com.evtavik.smartrc.R.layout.view_grid_content_item);
            sKeys.put("layout/view_grid_content_item_0", com.evtavik.smartrc.R.layout.view_grid_content_item);
            sKeys.put("layout/view_half_banner_card_item_0", com.evtavik.smartrc.R.layout.view_half_banner_card_item);
            sKeys.put("layout-sw600dp/view_half_banner_card_item_0", com.evtavik.smartrc.R.layout.view_half_banner_card_item);
            sKeys.put("layout/view_holder_composition_content_item_0", com.evtavik.smartrc.R.layout.view_holder_composition_content_item);
            sKeys.put("layout-sw600dp/view_holder_composition_content_item_0", com.evtavik.smartrc.R.layout.view_holder_composition_content_item);
            sKeys.put("layout-sw600dp/view_holder_for_you_choice_0", com.evtavik.smartrc.R.layout.view_holder_for_you_choice);
            sKeys.put("layout/view_holder_for_you_choice_0", com.evtavik.smartrc.R.layout.view_holder_for_you_choice);
            sKeys.put("layout/view_holder_for_you_recommend_block_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_block);
            sKeys.put("layout-sw600dp/view_holder_for_you_recommend_block_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_block);
            sKeys.put("layout/view_holder_for_you_recommend_block_vod_item_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_block_vod_item);
            sKeys.put("layout-sw600dp/view_holder_for_you_recommend_block_vod_item_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_block_vod_item);
            sKeys.put("layout/view_holder_for_you_recommend_today_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_today);
            sKeys.put("layout-sw600dp/view_holder_for_you_recommend_today_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_today);
            sKeys.put("layout/view_holder_for_you_recommend_today_vod_item_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_today_vod_item);
            sKeys.put("layout-sw600dp/view_holder_for_you_recommend_today_vod_item_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_today_vod_item);
            sKeys.put("layout-sw600dp/view_holder_for_you_recommend_view_all_header_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_view_all_header);
            sKeys.put("layout/view_holder_for_you_recommend_view_all_header_0", com.evtavik.smartrc.R.layout.view_holder_for_you_recommend_view_all_header);
            sKeys.put("layout-sw600dp/view_holder_people_detail_info_0", com.evtavik.smartrc.R.layout.view_holder_people_detail_info);
            sKeys.put("layout-sw600dp-land/view_holder_people_detail_info_0", com.evtavik.smartrc.R.layout.view_holder_people_detail_info);
            sKeys.put("layout/view_holder_people_detail_info_0", com.evtavik.smartrc.R.layout.view_holder_people_detail_info);
            sKeys.put("layout-sw600dp/view_holder_people_filmography_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography);
            sKeys.put("layout/view_holder_people_filmography_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography);
            sKeys.put("layout-sw600dp-land/view_holder_people_filmography_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography);
            sKeys.put("layout-sw600dp-land/view_holder_people_filmography_title_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography_title);
            sKeys.put("layout-sw600dp/view_holder_people_filmography_title_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography_title);
            sKeys.put("layout/view_holder_people_filmography_title_0", com.evtavik.smartrc.R.layout.view_holder_people_filmography_title);
            sKeys.put("layout/view_holder_quiz_item_0", com.evtavik.smartrc.R.layout.view_holder_quiz_item);
            sKeys.put("layout-sw600dp/view_holder_quiz_item_0", com.evtavik.smartrc.R.layout.view_holder_quiz_item);
            sKeys.put("layout-sw600dp/view_holder_recommended_header_item_0", com.evtavik.smartrc.R.layout.view_holder_recommended_header_item);
            sKeys.put("layout/view_holder_recommended_header_item_0", com.evtavik.smartrc.R.layout.view_holder_recommended_header_item);
            sKeys.put("layout/view_holder_recommended_item_0", com.evtavik.smartrc.R.layout.view_holder_recommended_item);
            sKeys.put("layout-sw600dp/view_holder_recommended_item_0", com.evtavik.smartrc.R.layout.view_holder_recommended_item);
            sKeys.put("layout/view_holder_search_clip_0", com.evtavik.smartrc.R.layout.view_holder_search_clip);
            sKeys.put("layout-sw600dp/view_holder_search_clip_0", com.evtavik.smartrc.R.layout.view_holder_search_clip);
            sKeys.put("layout-sw600dp-land/view_holder_search_clip_0", com.evtavik.smartrc.R.layout.view_holder_search_clip);
            sKeys.put("layout-sw600dp-land/view_holder_search_corner_0", com.evtavik.smartrc.R.layout.view_holder_search_corner);
            sKeys.put("layout-sw600dp/view_holder_search_corner_0", com.evtavik.smartrc.R.layout.view_holder_search_corner);
            sKeys.put("layout/view_holder_search_corner_0", com.evtavik.smartrc.R.layout.view_holder_search_corner);
            sKeys.put("layout-sw600dp/view_holder_search_people_0", com.evtavik.smartrc.R.layout.view_holder_search_people);
            // This is the last put. The method adds 500 keys in total, which is under the
            // 768-entry resize threshold the initial capacity allows.
            sKeys.put("layout/view_holder_search_people_0", com.evtavik.smartrc.R.layout.view_holder_search_people);
        }
  // Maps layout resource tags to layout ids.
    /**
     * HashMap rounds 732 up to a 1024-slot table and resizes only past 768 entries (1024 × 0.75).
     * HashMap is not synchronized, so filling must finish before any other thread reads the map.
     */

    /**
     * The map is empty until this method runs. Running it again puts the same pairs and leaves the
     * map unchanged. A repeated key overwrites the earlier value, and the order of puts does not
     * matter. Keys take the form "<resource folder>/<layout name>_0". A lookup must match the
     * whole string, including the folder qualifier and the trailing "_0", or get returns null.
     */
    private static void putLayoutTagsPart2() {
        // This layout has only a layout-sw600dp-land key. The same name under "layout/" or
        // "layout-sw600dp/" returns null, because no folder falls back to another here.
        sKeys.put("layout-sw600dp-land/view_holder_search_people_0", R.layout.view_holder_search_people);
        sKeys.put("layout-sw600dp-land/view_holder_search_recommend_0", R.layout.view_holder_search_recommend);
        // Each folder variant of one layout gets its own key, but all of them map to one R.layout
        // id. Android gives every qualifier variant of a layout a single shared resource id. For
        // example, the three view_holder_search_recommend keys (layout, layout-sw600dp,
        // layout-sw600dp-land) all resolve to R.layout.view_holder_search_recommend.
        sKeys.put("layout/view_holder_search_recommend_0", R.layout.view_holder_search_recommend);
        sKeys.put("layout-sw600dp/view_holder_search_recommend_0", R.layout.view_holder_search_recommend);
        sKeys.put("layout/view_holder_search_result_0", R.layout.view_holder_search_result);
        sKeys.put("layout-sw600dp/view_holder_search_result_0", R.layout.view_holder_search_result);
        sKeys.put("layout-sw600dp-land/view_holder_search_result_0", R.layout.view_holder_search_result);
        sKeys.put("layout/view_holder_search_title_0", R.layout.view_holder_search_title);
        sKeys.put("layout-sw600dp/view_holder_search_title_0", R.layout.view_holder_search_title);
        sKeys.put("layout-sw600dp-land/view_holder_search_title_0", R.layout.view_holder_search_title);
        sKeys.put("layout-sw600dp/view_holder_search_tv_0", R.layout.view_holder_search_tv);
        sKeys.put("layout/view_holder_search_tv_0", R.layout.view_holder_search_tv);
        sKeys.put("layout-sw600dp-land/view_holder_search_tv_0", R.layout.view_holder_search_tv);
        sKeys.put("layout/view_holder_search_vod_0", R.layout.view_holder_search_vod);
        sKeys.put("layout-sw600dp/view_holder_search_vod_0", R.layout.view_holder_search_vod);
        sKeys.put("layout-sw600dp-land/view_holder_search_vod_0", R.layout.view_holder_search_vod);
        sKeys.put("layout-sw600dp-land/view_holder_search_vod_tseq_0", R.layout.view_holder_search_vod_tseq);
        sKeys.put("layout/view_holder_search_vod_tseq_0", R.layout.view_holder_search_vod_tseq);
        sKeys.put("layout-sw600dp/view_holder_search_vod_tseq_0", R.layout.view_holder_search_vod_tseq);
        sKeys.put("layout/view_holder_series_header_item_0", R.layout.view_holder_series_header_item);
        sKeys.put("layout-sw600dp/view_holder_series_header_item_0", R.layout.view_holder_series_header_item);
        sKeys.put("layout-sw600dp/view_holder_series_item_0", R.layout.view_holder_series_item);
        sKeys.put("layout/view_holder_series_item_0", R.layout.view_holder_series_item);
        // The zk block and item layouts pair "layout/" with "layout-sw600dp-land/" only. They have
        // no "layout-sw600dp/" key.
        sKeys.put("layout-sw600dp-land/view_holder_zk_1row_poster_menu_block_0", R.layout.view_holder_zk_1row_poster_menu_block);
        sKeys.put("layout/view_holder_zk_1row_poster_menu_block_0", R.layout.view_holder_zk_1row_poster_menu_block);
        sKeys.put("layout-sw600dp-land/view_holder_zk_1row_thumb_menu_block_0", R.layout.view_holder_zk_1row_thumb_menu_block);
        sKeys.put("layout/view_holder_zk_1row_thumb_menu_block_0", R.layout.view_holder_zk_1row_thumb_menu_block);
        sKeys.put("layout-sw600dp-land/view_holder_zk_banner_items_block_0", R.layout.view_holder_zk_banner_items_block);
        sKeys.put("layout/view_holder_zk_banner_items_block_0", R.layout.view_holder_zk_banner_items_block);
        sKeys.put("layout/view_holder_zk_content_poster_item_0", R.layout.view_holder_zk_content_poster_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_content_poster_item_0", R.layout.view_holder_zk_content_poster_item);
        sKeys.put("layout/view_holder_zk_content_thumbnail_item_0", R.layout.view_holder_zk_content_thumbnail_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_content_thumbnail_item_0", R.layout.view_holder_zk_content_thumbnail_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_detail_tab_menu_item_0", R.layout.view_holder_zk_detail_tab_menu_item);
        sKeys.put("layout/view_holder_zk_detail_tab_menu_item_0", R.layout.view_holder_zk_detail_tab_menu_item);
        sKeys.put("layout/view_holder_zk_detail_thumb_menu_block_0", R.layout.view_holder_zk_detail_thumb_menu_block);
        sKeys.put("layout-sw600dp-land/view_holder_zk_detail_thumb_menu_block_0", R.layout.view_holder_zk_detail_thumb_menu_block);
        sKeys.put("layout-sw600dp-land/view_holder_zk_detail_thumb_menu_item_0", R.layout.view_holder_zk_detail_thumb_menu_item);
        sKeys.put("layout/view_holder_zk_detail_thumb_menu_item_0", R.layout.view_holder_zk_detail_thumb_menu_item);
        sKeys.put("layout/view_holder_zk_empty_item_0", R.layout.view_holder_zk_empty_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_empty_item_0", R.layout.view_holder_zk_empty_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_free_contents_block_0", R.layout.view_holder_zk_free_contents_block);
        sKeys.put("layout/view_holder_zk_free_contents_block_0", R.layout.view_holder_zk_free_contents_block);
        sKeys.put("layout/view_holder_zk_gnb_item_0", R.layout.view_holder_zk_gnb_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_gnb_item_0", R.layout.view_holder_zk_gnb_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_guide_item_0", R.layout.view_holder_zk_guide_item);
        sKeys.put("layout/view_holder_zk_guide_item_0", R.layout.view_holder_zk_guide_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_home_block_0", R.layout.view_holder_zk_home_block);
        sKeys.put("layout/view_holder_zk_home_block_0", R.layout.view_holder_zk_home_block);
        sKeys.put("layout-sw600dp-land/view_holder_zk_home_composite_block_0", R.layout.view_holder_zk_home_composite_block);
        sKeys.put("layout/view_holder_zk_home_composite_block_0", R.layout.view_holder_zk_home_composite_block);
        sKeys.put("layout/view_holder_zk_home_item_0", R.layout.view_holder_zk_home_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_home_item_0", R.layout.view_holder_zk_home_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_main_poster_menu_block_0", R.layout.view_holder_zk_main_poster_menu_block);
        sKeys.put("layout/view_holder_zk_main_poster_menu_block_0", R.layout.view_holder_zk_main_poster_menu_block);
        sKeys.put("layout-sw600dp-land/view_holder_zk_main_thumb_menu_block_0", R.layout.view_holder_zk_main_thumb_menu_block);
        sKeys.put("layout/view_holder_zk_main_thumb_menu_block_0", R.layout.view_holder_zk_main_thumb_menu_block);
        sKeys.put("layout-sw600dp-land/view_holder_zk_main_thumb_menu_item_0", R.layout.view_holder_zk_main_thumb_menu_item);
        sKeys.put("layout/view_holder_zk_main_thumb_menu_item_0", R.layout.view_holder_zk_main_thumb_menu_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_menu_block_0", R.layout.view_holder_zk_menu_block);
        sKeys.put("layout/view_holder_zk_menu_block_0", R.layout.view_holder_zk_menu_block);
        sKeys.put("layout/view_holder_zk_menu_item_0", R.layout.view_holder_zk_menu_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_menu_item_0", R.layout.view_holder_zk_menu_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_my_page_menu_item_0", R.layout.view_holder_zk_my_page_menu_item);
        sKeys.put("layout/view_holder_zk_my_page_menu_item_0", R.layout.view_holder_zk_my_page_menu_item);
        sKeys.put("layout/view_holder_zk_poster_menu_block_0", R.layout.view_holder_zk_poster_menu_block);
        sKeys.put("layout-sw600dp-land/view_holder_zk_poster_menu_block_0", R.layout.view_holder_zk_poster_menu_block);
        sKeys.put("layout-sw600dp-land/view_holder_zk_poster_menu_item_0", R.layout.view_holder_zk_poster_menu_item);
        sKeys.put("layout/view_holder_zk_poster_menu_item_0", R.layout.view_holder_zk_poster_menu_item);
        sKeys.put("layout/view_holder_zk_recommendation_item_0", R.layout.view_holder_zk_recommendation_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_recommendation_item_0", R.layout.view_holder_zk_recommendation_item);
        // The zk search layouts pair "layout/" with "layout-sw600dp/" instead of the land folder.
        sKeys.put("layout/view_holder_zk_search_auto_complete_0", R.layout.view_holder_zk_search_auto_complete);
        sKeys.put("layout-sw600dp/view_holder_zk_search_auto_complete_0", R.layout.view_holder_zk_search_auto_complete);
        sKeys.put("layout/view_holder_zk_search_result_0", R.layout.view_holder_zk_search_result);
        sKeys.put("layout-sw600dp/view_holder_zk_search_result_0", R.layout.view_holder_zk_search_result);
        sKeys.put("layout/view_holder_zk_search_title_0", R.layout.view_holder_zk_search_title);
        sKeys.put("layout-sw600dp/view_holder_zk_search_title_0", R.layout.view_holder_zk_search_title);
        sKeys.put("layout/view_holder_zk_search_vod_0", R.layout.view_holder_zk_search_vod);
        sKeys.put("layout-sw600dp/view_holder_zk_search_vod_0", R.layout.view_holder_zk_search_vod);
        sKeys.put("layout-sw600dp/view_holder_zk_search_vod_tseq_0", R.layout.view_holder_zk_search_vod_tseq);
        sKeys.put("layout/view_holder_zk_search_vod_tseq_0", R.layout.view_holder_zk_search_vod_tseq);
        sKeys.put("layout-sw600dp-land/view_holder_zk_small_menu_block_0", R.layout.view_holder_zk_small_menu_block);
        sKeys.put("layout/view_holder_zk_small_menu_block_0", R.layout.view_holder_zk_small_menu_block);
        sKeys.put("layout/view_holder_zk_small_menu_item_0", R.layout.view_holder_zk_small_menu_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_small_menu_item_0", R.layout.view_holder_zk_small_menu_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_thumb_menu_block_0", R.layout.view_holder_zk_thumb_menu_block);
        sKeys.put("layout/view_holder_zk_thumb_menu_block_0", R.layout.view_holder_zk_thumb_menu_block);
        sKeys.put("layout/view_holder_zk_thumb_menu_item_0", R.layout.view_holder_zk_thumb_menu_item);
        sKeys.put("layout-sw600dp-land/view_holder_zk_thumb_menu_item_0", R.layout.view_holder_zk_thumb_menu_item);
        sKeys.put("layout/view_horizontal_section_content_item_0", R.layout.view_horizontal_section_content_item);
        sKeys.put("layout/view_horizontal_section_item_0", R.layout.view_horizontal_section_item);
        sKeys.put("layout-sw600dp/view_http_media_0", R.layout.view_http_media);
        sKeys.put("layout/view_http_media_0", R.layout.view_http_media);
        sKeys.put("layout/view_image_view_wrapper_0", R.layout.view_image_view_wrapper);
        // A layout with a single entry matches only the "layout/" tag.
        sKeys.put("layout/view_inside_0", R.layout.view_inside);
        sKeys.put("layout/view_media_control_panel_ui_top_4_full_0", R.layout.view_media_control_panel_ui_top_4_full);
        sKeys.put("layout-sw600dp/view_media_control_panel_ui_top_4_full_0", R.layout.view_media_control_panel_ui_top_4_full);
        sKeys.put("layout-sw600dp/view_media_control_panel_ui_top_4_normal_0", R.layout.view_media_control_panel_ui_top_4_normal);
        sKeys.put("layout/view_media_control_panel_ui_top_4_normal_0", R.layout.view_media_control_panel_ui_top_4_normal);
        sKeys.put("layout/view_media_control_pannel_ui_0", R.layout.view_media_control_pannel_ui);
        sKeys.put("layout-sw600dp/view_media_control_pannel_ui_0", R.layout.view_media_control_pannel_ui);
        sKeys.put("layout-sw600dp/view_media_control_ui_0", R.layout.view_media_control_ui);
        sKeys.put("layout/view_media_control_ui_0", R.layout.view_media_control_ui);
        sKeys.put("layout/view_media_rating_0", R.layout.view_media_rating);
        sKeys.put("layout/view_monthly_banner_card_item_0", R.layout.view_monthly_banner_card_item);
        sKeys.put("layout-sw600dp/view_monthly_banner_card_item_0", R.layout.view_monthly_banner_card_item);
        sKeys.put("layout-sw600dp/view_my_bottom_menu_item_0", R.layout.view_my_bottom_menu_item);
        sKeys.put("layout/view_my_bottom_menu_item_0", R.layout.view_my_bottom_menu_item);
        sKeys.put("layout-sw600dp/view_my_favorite_header_item_0", R.layout.view_my_favorite_header_item);
        sKeys.put("layout/view_my_favorite_header_item_0", R.layout.view_my_favorite_header_item);
        sKeys.put("layout-sw600dp-land/view_my_favorite_header_item_0", R.layout.view_my_favorite_header_item);
        sKeys.put("layout-sw600dp-land/view_my_favorite_item_0", R.layout.view_my_favorite_item);
        sKeys.put("layout-sw600dp/view_my_favorite_item_0", R.layout.view_my_favorite_item);
        sKeys.put("layout/view_my_favorite_item_0", R.layout.view_my_favorite_item);
        sKeys.put("layout/view_my_profile_character_item_0", R.layout.view_my_profile_character_item);
        // "_tablet" is part of this layout's name, so this is a separate R.layout id from
        // view_my_profile_character_item, not a qualifier variant of it.
        sKeys.put("layout/view_my_profile_character_item_tablet_0", R.layout.view_my_profile_character_item_tablet);
        sKeys.put("layout-sw600dp-land/view_my_profile_character_item_tablet_0", R.layout.view_my_profile_character_item_tablet);
        sKeys.put("layout-sw600dp/view_my_recent_watch_header_item_0", R.layout.view_my_recent_watch_header_item);
        sKeys.put("layout/view_my_recent_watch_header_item_0", R.layout.view_my_recent_watch_header_item);
        sKeys.put("layout-sw600dp-land/view_my_recent_watch_header_item_0", R.layout.view_my_recent_watch_header_item);
        sKeys.put("layout-sw600dp-land/view_my_recent_watch_hor_item_0", R.layout.view_my_recent_watch_hor_item);
        sKeys.put("layout-sw600dp/view_my_recent_watch_hor_item_0", R.layout.view_my_recent_watch_hor_item);
        sKeys.put("layout/view_my_recent_watch_hor_item_0", R.layout.view_my_recent_watch_hor_item);
        sKeys.put("layout-sw600dp-land/view_my_recent_watch_ver_item_0", R.layout.view_my_recent_watch_ver_item);
        sKeys.put("layout-sw600dp/view_my_recent_watch_ver_item_0", R.layout.view_my_recent_watch_ver_item);
        sKeys.put("layout/view_my_recent_watch_ver_item_0", R.layout.view_my_recent_watch_ver_item);
        sKeys.put("layout/view_my_tab_payment_header_item_0", R.layout.view_my_tab_payment_header_item);
        sKeys.put("layout-sw600dp-land/view_my_tab_payment_header_item_0", R.layout.view_my_tab_payment_header_item);
        sKeys.put("layout-sw600dp/view_my_tab_payment_header_item_0", R.layout.view_my_tab_payment_header_item);
        sKeys.put("layout-sw600dp/view_my_ticket_header_item_0", R.layout.view_my_ticket_header_item);
        sKeys.put("layout/view_my_ticket_header_item_0", R.layout.view_my_ticket_header_item);
        sKeys.put("layout-sw600dp/view_my_ticket_monthly_item_0", R.layout.view_my_ticket_monthly_item);
        sKeys.put("layout/view_my_ticket_monthly_item_0", R.layout.view_my_ticket_monthly_item);
        sKeys.put("layout-sw600dp/view_my_ticket_omnipack_item_0", R.layout.view_my_ticket_omnipack_item);
        sKeys.put("layout/view_my_ticket_omnipack_item_0", R.layout.view_my_ticket_omnipack_item);
        sKeys.put("layout/view_my_ticket_period_item_0", R.layout.view_my_ticket_period_item);
        sKeys.put("layout-sw600dp/view_my_ticket_period_item_0", R.layout.view_my_ticket_period_item);
        sKeys.put("layout/view_normal_footer_block_0", R.layout.view_normal_footer_block);
        sKeys.put("layout-sw600dp/view_ocean_info_block_0", R.layout.view_ocean_info_block);
        sKeys.put("layout/view_ocean_info_block_0", R.layout.view_ocean_info_block);
        sKeys.put("layout-sw600dp/view_person_item_0", R.layout.view_person_item);
        sKeys.put("layout/view_person_item_0", R.layout.view_person_item);
        sKeys.put("layout-sw600dp/view_play_option_item_0", R.layout.view_play_option_item);
        sKeys.put("layout/view_play_option_item_0", R.layout.view_play_option_item);
        sKeys.put("layout/view_poster_card_item_0", R.layout.view_poster_card_item);
        sKeys.put("layout-sw600dp/view_poster_card_item_0", R.layout.view_poster_card_item);
        sKeys.put("layout-sw600dp-land/view_poster_item_0", R.layout.view_poster_item);
        sKeys.put("layout/view_poster_item_0", R.layout.view_poster_item);
        sKeys.put("layout-sw600dp/view_profile_0", R.layout.view_profile);
        sKeys.put("layout/view_profile_0", R.layout.view_profile);
        sKeys.put("layout-sw600dp/view_quick_menu_0", R.layout.view_quick_menu);
        sKeys.put("layout/view_quick_menu_0", R.layout.view_quick_menu);
        sKeys.put("layout/view_recommend_friend_success_history_item_0", R.layout.view_recommend_friend_success_history_item);
        sKeys.put("layout-sw600dp-land/view_recommend_friend_success_history_item_0", R.layout.view_recommend_friend_success_history_item);
        sKeys.put("layout-sw600dp/view_recommend_friend_success_history_item_0", R.layout.view_recommend_friend_success_history_item);
        sKeys.put("layout/view_scale_display_0", R.layout.view_scale_display);
        // The "2" belongs to the layout name view_seek_adjust_display2. Only the final "_0" is the
        // key suffix.
        sKeys.put("layout/view_seek_adjust_display2_0", R.layout.view_seek_adjust_display2);
        sKeys.put("layout-sw600dp/view_series_empty_item_0", R.layout.view_series_empty_item);
        sKeys.put("layout/view_series_empty_item_0", R.layout.view_series_empty_item);
        // The "_2" belongs to the layout name view_series_empty_item_2, which has its own R.layout
        // id. Only the last "_0" is the suffix.
        sKeys.put("layout/view_series_empty_item_2_0", R.layout.view_series_empty_item_2);
        sKeys.put("layout-sw600dp/view_series_footer_item_0", R.layout.view_series_footer_item);
        sKeys.put("layout/view_series_footer_item_0", R.layout.view_series_footer_item);
        sKeys.put("layout/view_series_item_0", R.layout.view_series_item);
        sKeys.put("layout-sw600dp/view_series_item_0", R.layout.view_series_item);
        sKeys.put("layout/view_series_item_in_side_list_0", R.layout.view_series_item_in_side_list);
        sKeys.put("layout-sw600dp/view_series_item_in_side_list_0", R.layout.view_series_item_in_side_list);
        sKeys.put("layout-sw600dp/view_series_items_header_0", R.layout.view_series_items_header);
        sKeys.put("layout/view_series_items_header_0", R.layout.view_series_items_header);
        sKeys.put("layout/view_side_grid_content_item_0", R.layout.view_side_grid_content_item);
        // The width qualifier "layout-w960dp" is matched as plain text like any other folder. A
        // tag with this folder finds only this key.
        sKeys.put("layout-w960dp/view_side_grid_content_item_0", R.layout.view_side_grid_content_item);
        sKeys.put("layout/view_side_list_0", R.layout.view_side_list);
        sKeys.put("layout-sw600dp/view_side_list_0", R.layout.view_side_list);
        sKeys.put("layout-sw600dp/view_similar_content_card_item_0", R.layout.view_similar_content_card_item);
        sKeys.put("layout/view_similar_content_card_item_0", R.layout.view_similar_content_card_item);
        sKeys.put("layout/view_speed_display_0", R.layout.view_speed_display);
        sKeys.put("layout-sw600dp/view_square_card_item_0", R.layout.view_square_card_item);
        sKeys.put("layout/view_square_card_item_0", R.layout.view_square_card_item);
        sKeys.put("layout-sw600dp/view_sub_normal_title_item_0", R.layout.view_sub_normal_title_item);
        sKeys.put("layout/view_sub_normal_title_item_0", R.layout.view_sub_normal_title_item);
        sKeys.put("layout/view_sub_tab_item_0", R.layout.view_sub_tab_item);
        sKeys.put("layout-sw600dp/view_sub_tab_item_0", R.layout.view_sub_tab_item);
        sKeys.put("layout/view_synopsis_header_0", R.layout.view_synopsis_header);
        sKeys.put("layout-sw600dp/view_synopsis_header_0", R.layout.view_synopsis_header);
        sKeys.put("layout-sw600dp/view_thumbnail_card_item_0", R.layout.view_thumbnail_card_item);
        sKeys.put("layout/view_thumbnail_card_item_0", R.layout.view_thumbnail_card_item);
        sKeys.put("layout/view_top_button_footer_0", R.layout.view_top_button_footer);
        sKeys.put("layout/view_top_menu_0", R.layout.view_top_menu);
        sKeys.put("layout-sw600dp/view_top_menu_0", R.layout.view_top_menu);
        sKeys.put("layout/view_top_menu_container_0", R.layout.view_top_menu_container);
        sKeys.put("layout-sw600dp/view_top_menu_container_0", R.layout.view_top_menu_container);
        sKeys.put("layout/view_tree_menu_footer_item_0", R.layout.view_tree_menu_footer_item);
        sKeys.put("layout/view_tree_menu_select_item_0", R.layout.view_tree_menu_select_item);
        sKeys.put("layout/view_tree_menu_un_select_item_0", R.layout.view_tree_menu_un_select_item);
        sKeys.put("layout-sw600dp/view_two_thirds_banner_card_item_0", R.layout.view_two_thirds_banner_card_item);
        sKeys.put("layout/view_two_thirds_banner_card_item_0", R.layout.view_two_thirds_banner_card_item);
        sKeys.put("layout-sw600dp/view_update_image_popup_item_0", R.layout.view_update_image_popup_item);
        sKeys.put("layout/view_update_image_popup_item_0", R.layout.view_update_image_popup_item);
        sKeys.put("layout/view_volume_adjust_display2_0", R.layout.view_volume_adjust_display2);
        sKeys.put("layout/view_zem_cover_image_screen_0", R.layout.view_zem_cover_image_screen);
        sKeys.put("layout-sw600dp/view_zem_cover_image_screen_0", R.layout.view_zem_cover_image_screen);
        sKeys.put("layout/view_zem_double_tap_seek_display_0", R.layout.view_zem_double_tap_seek_display);
        sKeys.put("layout-sw600dp-land/view_zem_idea_graph_0", R.layout.view_zem_idea_graph);
        sKeys.put("layout/view_zem_idea_graph_0", R.layout.view_zem_idea_graph);
        sKeys.put("layout/view_zem_media_0", R.layout.view_zem_media);
        sKeys.put("layout-sw600dp/view_zem_media_control_pannel_ui_0", R.layout.view_zem_media_control_pannel_ui);
        sKeys.put("layout/view_zem_media_control_pannel_ui_0", R.layout.view_zem_media_control_pannel_ui);
        sKeys.put("layout/view_zem_my_main_appbar_0", R.layout.view_zem_my_main_appbar);
        sKeys.put("layout-sw600dp-land/view_zem_my_main_appbar_0", R.layout.view_zem_my_main_appbar);
        sKeys.put("layout-sw600dp-land/view_zem_my_month_report_appbar_0", R.layout.view_zem_my_month_report_appbar);
        sKeys.put("layout/view_zem_my_month_report_appbar_0", R.layout.view_zem_my_month_report_appbar);
        sKeys.put("layout/view_zem_my_report_detail_appbar_0", R.layout.view_zem_my_report_detail_appbar);
        sKeys.put("layout-sw600dp-land/view_zem_my_report_detail_appbar_0", R.layout.view_zem_my_report_detail_appbar);
        sKeys.put("layout/view_zem_seek_adjust_display_0", R.layout.view_zem_seek_adjust_display);
        sKeys.put("layout/view_zem_speed_display_0", R.layout.view_zem_speed_display);
        sKeys.put("layout/view_zk_detail_banner_item_0", R.layout.view_zk_detail_banner_item);
        sKeys.put("layout-sw600dp-land/view_zk_detail_banner_item_0", R.layout.view_zk_detail_banner_item);
        sKeys.put("layout/view_zk_detail_header_view_0", R.layout.view_zk_detail_header_view);
        sKeys.put("layout-sw600dp-land/view_zk_detail_header_view_0", R.layout.view_zk_detail_header_view);
        sKeys.put("layout-sw600dp-land/view_zk_detail_tab_header_view_0", R.layout.view_zk_detail_tab_header_view);
        sKeys.put("layout/view_zk_detail_tab_header_view_0", R.layout.view_zk_detail_tab_header_view);
        sKeys.put("layout-sw600dp-land/view_zk_main_banner_item_0", R.layout.view_zk_main_banner_item);
        sKeys.put("layout/view_zk_main_banner_item_0", R.layout.view_zk_main_banner_item);
        sKeys.put("layout/view_zk_main_header_0", R.layout.view_zk_main_header);
        sKeys.put("layout-sw600dp-land/view_zk_main_header_0", R.layout.view_zk_main_header);
        sKeys.put("layout-sw600dp-land/view_zk_search_header_view_0", R.layout.view_zk_search_header_view);
        sKeys.put("layout/view_zk_search_header_view_0", R.layout.view_zk_search_header_view);
        sKeys.put("layout/zem_center_selection_view_0", R.layout.zem_center_selection_view);
        sKeys.put("layout-sw600dp/zem_center_selection_view_0", R.layout.zem_center_selection_view);
        sKeys.put("layout/zem_landscape_sliding_panel_0", R.layout.zem_landscape_sliding_panel);
        sKeys.put("layout-sw600dp/zem_landscape_sliding_panel_0", R.layout.zem_landscape_sliding_panel);
        sKeys.put("layout/zem_landscape_sliding_panel_item_0", R.layout.zem_landscape_sliding_panel_item);
        sKeys.put("layout-sw600dp/zem_landscape_sliding_panel_item_0", R.layout.zem_landscape_sliding_panel_item);
    }
  }


  // Creates the binding for layouts 1..50, picking the layout variant from the view's tag.
  private final ViewDataBinding createBindingRange0(DataBindingComponent component, View view, int
      legacyId, Object tag) {
    // Each id is paired with exactly one layout name: case 1 is activity_adult_auth and case 50 is
    // dialog_coupon_register. Every error message repeats that name, so a mismatch between id and
    // tag can be traced. Any id outside 1..50, including 0 and negative values, matches no case
    // and reaches the null return at the end instead of throwing.
    switch (legacyId) {
          case 1: {
            // The tag must equal the whole string exactly: the resource directory, a slash, the
            // layout name and the "_0" suffix. A tag without the suffix, or from another directory
            // such as "layout-land/...", matches no branch. The literal is the receiver of equals,
            // so a null tag gives false here rather than a NullPointerException and ends at the
            // throw. A tag can match only one branch, so the order of the checks within a case has
            // no effect.
            if ("layout-sw600dp-land/activity_adult_auth_0".equals(tag)) {
              return new AdultAuthDialogBinding2(component, view);
            }
            if ("layout/activity_adult_auth_0".equals(tag)) {
              return new AdultAuthDialogBinding(component, view);
            }
            if ("layout-sw600dp/activity_adult_auth_0".equals(tag)) {
              return new AdultAuthActivityBinding(component, view);
            }
            // Reached when the tag names none of this layout's variants, for example a null tag or
            // a resource directory added for the layout without a branch here. The received tag is
            // part of the message, so "Received: null" points to a view that carries no tag.
            throw new IllegalArgumentException("The tag for activity_adult_auth is invalid. Received: " + tag);
          }
          case 2: {
            if ("layout-sw600dp-land/activity_adult_auth_fail_0".equals(tag)) {
              // Class names do not follow the layout or directory names. Here the landscape tablet
              // variant gets AdultAuthFailActivityBindingImpl and the default one gets
              // AdultAuthFailBinding2. Read the mapping from this table rather than inferring it
              // from a name.
              return new AdultAuthFailActivityBindingImpl(component, view);
            }
            if ("layout-sw600dp/activity_adult_auth_fail_0".equals(tag)) {
              return new AdultAuthFailBinding3(component, view);
            }
            if ("layout/activity_adult_auth_fail_0".equals(tag)) {
              return new AdultAuthFailBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_adult_auth_fail is invalid. Received: " + tag);
          }
          case 3: {
            // This layout exists only in the default directory, so Android uses it on every screen
            // size and the tag is always "layout/activity_authority_popup_0". If a sw600dp copy of
            // the layout is added, it needs a branch here, or tablets will reach the throw.
            if ("layout/activity_authority_popup_0".equals(tag)) {
              return new FragmentContainerBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_authority_popup is invalid. Received: " + tag);
          }
          case 4: {
            if ("layout-sw600dp/activity_beginners_0".equals(tag)) {
              return new BeginnersBinding2(component, view);
            }
            if ("layout/activity_beginners_0".equals(tag)) {
              return new BeginnersActivityBinding(component, view);
            }
            if ("layout-sw600dp-land/activity_beginners_0".equals(tag)) {
              return new BeginnersBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_beginners is invalid. Received: " + tag);
          }
          case 5: {
            if ("layout/activity_common_webview_0".equals(tag)) {
              return new WebViewBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_common_webview is invalid. Received: " + tag);
          }
          case 6: {
            if ("layout-sw600dp/activity_coupon_point_0".equals(tag)) {
              return new CouponPointBinding5(component, view);
            }
            if ("layout/activity_coupon_point_0".equals(tag)) {
              return new CouponPointTabBinding(component, view);
            }
            if ("layout-sw600dp-land/activity_coupon_point_0".equals(tag)) {
              return new CouponPointBinding6(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_coupon_point is invalid. Received: " + tag);
          }
          case 7: {
            if ("layout/activity_for_you_0".equals(tag)) {
              return new PeopleFrameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_for_you is invalid. Received: " + tag);
          }
          case 8: {
            if ("layout/activity_identifywebview_0".equals(tag)) {
              return new WebViewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_identifywebview is invalid. Received: " + tag);
          }
          case 9: {
            if ("layout/activity_media_0".equals(tag)) {
              return new PlayerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_media is invalid. Received: " + tag);
          }
          case 10: {
            if ("layout/activity_my_btv_manage_0".equals(tag)) {
              return new MyBtvManageBinding(component, view);
            }
            if ("layout-sw600dp/activity_my_btv_manage_0".equals(tag)) {
              return new MyBtvManageActivityBinding(component, view);
            }
            if ("layout-sw600dp-land/activity_my_btv_manage_0".equals(tag)) {
              return new MyBtvManageActivityBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_btv_manage is invalid. Received: " + tag);
          }
          case 11: {
            if ("layout/activity_my_membership_register_0".equals(tag)) {
              return new MembershipRegisterActivityBindingImpl(component, view);
            }
            if ("layout-sw600dp-land/activity_my_membership_register_0".equals(tag)) {
              return new MyMembershipRegisterBindingImpl(component, view);
            }
            if ("layout-sw600dp/activity_my_membership_register_0".equals(tag)) {
              return new MembershipRegisterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_membership_register is invalid. Received: " + tag);
          }
          case 12: {
            // activity_my_membership_register_new is a separate layout from the one in case 11.
            // Its tags contain the _new name, so a case 11 tag passed with id 12 throws.
            if ("layout-sw600dp/activity_my_membership_register_new_0".equals(tag)) {
              return new MyMembershipRegisterBinding2(component, view);
            }
            if ("layout/activity_my_membership_register_new_0".equals(tag)) {
              return new MembershipRegisterBindingImpl(component, view);
            }
            if ("layout-sw600dp-land/activity_my_membership_register_new_0".equals(tag)) {
              return new MyMembershipRegisterActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_membership_register_new is invalid. Received: " + tag);
          }
          case 13: {
            if ("layout/activity_my_ok_cashbag_register_0".equals(tag)) {
              return new CashbagRegisterBinding(component, view);
            }
            if ("layout-sw600dp-land/activity_my_ok_cashbag_register_0".equals(tag)) {
              return new OkCashbagRegisterBinding2(component, view);
            }
            if ("layout-sw600dp/activity_my_ok_cashbag_register_0".equals(tag)) {
              return new CashbagRegisterBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_ok_cashbag_register is invalid. Received: " + tag);
          }
          case 14: {
            if ("layout-sw600dp-land/activity_my_profile_change_0".equals(tag)) {
              return new ProfileChangeBinding2(component, view);
            }
            if ("layout/activity_my_profile_change_0".equals(tag)) {
              return new MyProfileChangeBinding2(component, view);
            }
            if ("layout-sw600dp/activity_my_profile_change_0".equals(tag)) {
              return new ProfileChangeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_profile_change is invalid. Received: " + tag);
          }
          case 15: {
            // This layout has default and sw600dp variants but no landscape one. A tablet in
            // landscape still meets sw600dp, so it arrives with the "layout-sw600dp/" tag and gets
            // MyTicketBinding.
            if ("layout/activity_my_ticket_0".equals(tag)) {
              return new MyTicketListBinding(component, view);
            }
            if ("layout-sw600dp/activity_my_ticket_0".equals(tag)) {
              return new MyTicketBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_my_ticket is invalid. Received: " + tag);
          }
          case 16: {
            if ("layout-sw600dp-land/activity_people_info_0".equals(tag)) {
              return new PeopleInfoBinding(component, view);
            }
            if ("layout-sw600dp/activity_people_info_0".equals(tag)) {
              return new PeopleListBinding(component, view);
            }
            if ("layout/activity_people_info_0".equals(tag)) {
              return new PeopleInfoBinding7(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_people_info is invalid. Received: " + tag);
          }
          case 17: {
            if ("layout/activity_purchase_webview_0".equals(tag)) {
              return new WebViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_purchase_webview is invalid. Received: " + tag);
          }
          case 18: {
            if ("layout/activity_qrcode_0".equals(tag)) {
              return new SimpleLinearBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
          }
          case 19: {
            if ("layout-sw600dp/activity_recommend_friend_0".equals(tag)) {
              return new RecommendFriendBindingImpl2(component, view);
            }
            if ("layout/activity_recommend_friend_0".equals(tag)) {
              return new RecommendFriendBindingImpl(component, view);
            }
            if ("layout-sw600dp-land/activity_recommend_friend_0".equals(tag)) {
              return new RecommendFriendBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_recommend_friend is invalid. Received: " + tag);
          }
          case 20: {
            if ("layout/activity_tree_menu_0".equals(tag)) {
              return new TreeMenuBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_tree_menu is invalid. Received: " + tag);
          }
          case 21: {
            if ("layout/activity_zem_base_0".equals(tag)) {
              return new ZemTopBarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_base is invalid. Received: " + tag);
          }
          case 22: {
            if ("layout/activity_zem_base_container_0".equals(tag)) {
              return new FragmentContainerBinding5(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_base_container is invalid. Received: " + tag);
          }
          case 23: {
            // The tablet variant exists only for landscape. A tablet in portrait falls back to the
            // default directory, so it arrives with the "layout/" tag and gets
            // ZemDiagnosticBinding2, the same class as a phone. Cases 24, 26 to 29 and 34 follow
            // the same pattern.
            if ("layout/activity_zem_diagnostic_0".equals(tag)) {
              return new ZemDiagnosticBinding2(component, view);
            }
            if ("layout-sw600dp-land/activity_zem_diagnostic_0".equals(tag)) {
              return new DiagnosticActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_diagnostic is invalid. Received: " + tag);
          }
          case 24: {
            if ("layout-sw600dp-land/activity_zem_intro_0".equals(tag)) {
              return new IncludeBtvConnectBinding(component, view);
            }
            if ("layout/activity_zem_intro_0".equals(tag)) {
              return new BtvConnectBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_intro is invalid. Received: " + tag);
          }
          case 25: {
            if ("layout/activity_zem_main_0".equals(tag)) {
              return new ZemMainBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_main is invalid. Received: " + tag);
          }
          case 26: {
            if ("layout/activity_zem_my_month_report_0".equals(tag)) {
              return new MonthReportBinding2(component, view);
            }
            if ("layout-sw600dp-land/activity_zem_my_month_report_0".equals(tag)) {
              return new ZemMyMonthReportBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_my_month_report is invalid. Received: " + tag);
          }
          case 27: {
            if ("layout/activity_zem_my_report_0".equals(tag)) {
              return new ZemMyReportBinding2(component, view);
            }
            if ("layout-sw600dp-land/activity_zem_my_report_0".equals(tag)) {
              return new ZemMyReportActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_my_report is invalid. Received: " + tag);
          }
          case 28: {
            if ("layout-sw600dp-land/activity_zem_search_0".equals(tag)) {
              return new ZemSearchActivityBindingImpl(component, view);
            }
            if ("layout/activity_zem_search_0".equals(tag)) {
              return new ZemSearchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_search is invalid. Received: " + tag);
          }
          case 29: {
            if ("layout/activity_zem_search_native_0".equals(tag)) {
              return new SearchBindingImpl(component, view);
            }
            if ("layout-sw600dp-land/activity_zem_search_native_0".equals(tag)) {
              return new SearchFrameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_search_native is invalid. Received: " + tag);
          }
          case 30: {
            if ("layout/activity_zem_synopsis_0".equals(tag)) {
              return new SingleFrameBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_synopsis is invalid. Received: " + tag);
          }
          case 31: {
            if ("layout/activity_zem_watch_expiry_0".equals(tag)) {
              return new ReleaseButtonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_watch_expiry is invalid. Received: " + tag);
          }
          case 32: {
            if ("layout/activity_zem_watch_management_0".equals(tag)) {
              return new ZemWatchManagementBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zem_watch_management is invalid. Received: " + tag);
          }
          case 33: {
            if ("layout/activity_zemkids_stt_voice_search_0".equals(tag)) {
              return new ZemSttVoiceSearchBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zemkids_stt_voice_search is invalid. Received: " + tag);
          }
          case 34: {
            if ("layout-sw600dp-land/activity_zemkids_voice_search_0".equals(tag)) {
              return new VoiceSearchBinding3(component, view);
            }
            if ("layout/activity_zemkids_voice_search_0".equals(tag)) {
              return new VoiceSearchBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_zemkids_voice_search is invalid. Received: " + tag);
          }
          case 35: {
            if ("layout/base_activity_main_0".equals(tag)) {
              return new ActivityTopMenuBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for base_activity_main is invalid. Received: " + tag);
          }
          case 36: {
            if ("layout/zenvitec_feed_activity_0".equals(tag)) {
              return new ZenvitecFeedBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for zenvitec_feed_activity is invalid. Received: " + tag);
          }
          case 37: {
            if ("layout/zenvitec_terms_dialog_0".equals(tag)) {
              return new ZemDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for zenvitec_terms_dialog is invalid. Received: " + tag);
          }
          case 38: {
            // The split is by smallest width only. Devices with a smallest width of 600dp or more
            // get CenterSelectionViewBinding in either orientation, and all others get
            // CenterSelectionBinding2. Cases 41, 43, 44 and 46 split the same way.
            if ("layout/center_selection_view_0".equals(tag)) {
              return new CenterSelectionBinding2(component, view);
            }
            if ("layout-sw600dp/center_selection_view_0".equals(tag)) {
              return new CenterSelectionViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for center_selection_view is invalid. Received: " + tag);
          }
          case 39: {
            if ("layout/coach_layout_home_page_1_0".equals(tag)) {
              return new HomeCoachMarkBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for coach_layout_home_page_1 is invalid. Received: " + tag);
          }
          case 40: {
            if ("layout/coach_layout_home_page_2_0".equals(tag)) {
              return new CoachMarkBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for coach_layout_home_page_2 is invalid. Received: " + tag);
          }
          case 41: {
            if ("layout/coupon_point_bottom_noti_0".equals(tag)) {
              return new NotiBannerBinding(component, view);
            }
            if ("layout-sw600dp/coupon_point_bottom_noti_0".equals(tag)) {
              return new NotificationBarBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for coupon_point_bottom_noti is invalid. Received: " + tag);
          }
          case 42: {
            if ("layout/dialog_auto_pairing_0".equals(tag)) {
              return new DialogAutoPairingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_auto_pairing is invalid. Received: " + tag);
          }
          case 43: {
            if ("layout/dialog_auto_pairing_new_profile_item_0".equals(tag)) {
              return new ProfileAddBinding(component, view);
            }
            if ("layout-sw600dp/dialog_auto_pairing_new_profile_item_0".equals(tag)) {
              return new AddProfileBinding4(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_auto_pairing_new_profile_item is invalid. Received: " + tag);
          }
          case 44: {
            if ("layout-sw600dp/dialog_auto_pairing_profile_item_0".equals(tag)) {
              return new ProfileItemBinding6(component, view);
            }
            if ("layout/dialog_auto_pairing_profile_item_0".equals(tag)) {
              return new ProfilePageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_auto_pairing_profile_item is invalid. Received: " + tag);
          }
          case 45: {
            // dialog_auto_pairing_tablet has its own id and is not a sw600dp variant of
            // dialog_auto_pairing (case 42). Each accepts only its own "layout/" tag. Cases 48 and
            // 49 are kept apart the same way.
            if ("layout/dialog_auto_pairing_tablet_0".equals(tag)) {
              return new AutoPairingDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_auto_pairing_tablet is invalid. Received: " + tag);
          }
          case 46: {
            if ("layout/dialog_bottom_chooser_0".equals(tag)) {
              return new SynopsisBinding2(component, view);
            }
            if ("layout-sw600dp/dialog_bottom_chooser_0".equals(tag)) {
              return new SynopsisBinding3(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_chooser is invalid. Received: " + tag);
          }
          case 47: {
            if ("layout/dialog_cashbag_password_0".equals(tag)) {
              return new PinEntryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_cashbag_password is invalid. Received: " + tag);
          }
          case 48: {
            if ("layout/dialog_common_0".equals(tag)) {
              return new DialogButtonsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
          }
          case 49: {
            if ("layout/dialog_common_tablet_0".equals(tag)) {
              return new TwoButtonDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_common_tablet is invalid. Received: " + tag);
          }
          case 50: {
            if ("layout/dialog_coupon_register_0".equals(tag)) {
              return new CouponGifticonBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_coupon_register is invalid. Received: " + tag);
          }
    }
    // Only reached when legacyId matches no case, because every case above ends in a return or a
    // throw. A null result therefore always means an id outside 1..50, never a bad tag.
    return null;
  }


  /**
   * Picks the binding class for an inflated root view. It uses the layout number and then the
   * view's tag, which holds the resource folder and layout name, for example
   * "layout-sw600dp/dialog_permission_0". The same layout number can map to a different binding
   * class in each folder, so the tag has to decide it. Callers get only the ViewDataBinding base
   * type back. bindingComponent and view are passed unchanged to the chosen constructor.
   */
  private final ViewDataBinding createBindingRange1(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // The handled numbers run from 51 to 100 with no gaps. The exception message in each case
    // names the layout that its number stands for.
    switch (layoutId) {
      case 51: {
        // Each tag is compared as a whole string, including the folder prefix and the trailing
        // "_0". The literal is on the left, so a null tag never throws here. It fails every test
        // and ends in the IllegalArgumentException, whose message then reads "Received: null".
        // Each case tests distinct strings, so the order of its ifs does not matter.
        if ("layout-sw600dp/dialog_family_invite_0".equals(tag)) {
          return new FamilyInviteDialogBinding(bindingComponent, view);
        }
        if ("layout/dialog_family_invite_0".equals(tag)) {
          return new FamilyInviteDialogBindingImpl(bindingComponent, view);
        }
        // A layout number that is known but paired with an unknown tag is an error, not a null
        // result. If a new folder variant of a layout is added, such as another qualifier, it
        // needs its own branch in that case. Without one, inflating it throws here.
        throw new IllegalArgumentException("The tag for dialog_family_invite is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/dialog_family_invite_new_profile_item_0".equals(tag)) {
          return new AddProfileBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_family_invite_new_profile_item_0".equals(tag)) {
          return new AddProfileBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_family_invite_new_profile_item is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout-sw600dp/dialog_family_invite_profile_item_0".equals(tag)) {
          return new ProfileItemBinding4(bindingComponent, view);
        }
        if ("layout/dialog_family_invite_profile_item_0".equals(tag)) {
          return new ProfileInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_family_invite_profile_item is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/dialog_my_bottom_menu_0".equals(tag)) {
          return new PopupLayoutBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_my_bottom_menu_0".equals(tag)) {
          return new RecyclerPopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_bottom_menu is invalid. Received: " + tag);
      }
      // This layout has a single variant, so any tag other than the default-folder one throws. The
      // tablet version is a separate layout, number 56, with its own binding class.
      case 55: {
        if ("layout/dialog_my_oksusu_guide_0".equals(tag)) {
          return new DialogTwoButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_oksusu_guide is invalid. Received: " + tag);
      }
      // This layout also has only a default-folder variant, even though it is the tablet version
      // of 55. A view from a qualified folder with this layout number throws.
      case 56: {
        if ("layout/dialog_my_oksusu_guide_tablet_0".equals(tag)) {
          return new IncludeDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_oksusu_guide_tablet is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout-sw600dp/dialog_my_two_button_0".equals(tag)) {
          // The two binding classes for this layout are different types. Code that needs fields
          // from one variant cannot cast the result to the other.
          return new TabletTwoButtonDialogBinding(bindingComponent, view);
        }
        if ("layout/dialog_my_two_button_0".equals(tag)) {
          return new TwoButtonDialogBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_my_two_button is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout-sw600dp/dialog_permission_0".equals(tag)) {
          return new PermissionBinding(bindingComponent, view);
        }
        if ("layout/dialog_permission_0".equals(tag)) {
          return new PermissionItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/dialog_play_option_0".equals(tag)) {
          return new SynopsisListBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_play_option_0".equals(tag)) {
          return new SynopsisListBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_play_option is invalid. Received: " + tag);
      }
      // This layout accepts only the default-folder tag. Cases 66, 69, 70, 84, 85, 87, 89, 91, 93,
      // 97 and 99 are likewise single-variant.
      case 60: {
        if ("layout/dialog_prize_history_0".equals(tag)) {
          return new DialogMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_prize_history is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout-sw600dp/dialog_profile_password_change_0".equals(tag)) {
          return new PasswordDialogBinding2(bindingComponent, view);
        }
        if ("layout/dialog_profile_password_change_0".equals(tag)) {
          return new PasswordDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_password_change is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout-sw600dp/dialog_profile_password_input_0".equals(tag)) {
          return new PasswordDialogBinding4(bindingComponent, view);
        }
        if ("layout/dialog_profile_password_input_0".equals(tag)) {
          return new PasswordDialogBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_password_input is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/dialog_profile_password_setting_0".equals(tag)) {
          return new PhoneAuthDialogBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_profile_password_setting_0".equals(tag)) {
          return new PhoneVerifyDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_password_setting is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/dialog_profile_phone_number_change_0".equals(tag)) {
          return new PhoneNumberDialogBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_profile_phone_number_change_0".equals(tag)) {
          return new PhoneNumberDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_phone_number_change is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/dialog_profile_verify_input_0".equals(tag)) {
          return new PhoneVerifyDialogBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp/dialog_profile_verify_input_0".equals(tag)) {
          return new PopupPhoneVerifyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_profile_verify_input is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/dialog_rating_0".equals(tag)) {
          return new SynopsisFeedbackBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rating is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout-sw600dp/dialog_recommend_receiving_0".equals(tag)) {
          return new MediaMessageBindingImpl(bindingComponent, view);
        }
        if ("layout/dialog_recommend_receiving_0".equals(tag)) {
          return new MessageItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recommend_receiving is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout-sw600dp/dialog_recommend_sending_0".equals(tag)) {
          return new CouponPointRateBinding(bindingComponent, view);
        }
        if ("layout/dialog_recommend_sending_0".equals(tag)) {
          return new CouponPointBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recommend_sending is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/dialog_rental_purchase_password_0".equals(tag)) {
          return new PinInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rental_purchase_password is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/dialog_stb_nick_change_0".equals(tag)) {
          return new StbNickDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_stb_nick_change is invalid. Received: " + tag);
      }
      // From here through case 82, the second variant lives in sw600dp-land, not sw600dp. A tag
      // with a plain "layout-sw600dp/" prefix for these layouts matches neither branch and throws.
      case 71: {
        if ("layout-sw600dp-land/dialog_zem_auth_0".equals(tag)) {
          return new PinInputBinding2(bindingComponent, view);
        }
        if ("layout/dialog_zem_auth_0".equals(tag)) {
          return new PasswordInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_auth is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout-sw600dp-land/dialog_zem_character_0".equals(tag)) {
          return new TabletRecyclerBinding(bindingComponent, view);
        }
        if ("layout/dialog_zem_character_0".equals(tag)) {
          return new RecyclerButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_character is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/dialog_zem_common_0".equals(tag)) {
          return new PopupMessageBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_common_0".equals(tag)) {
          return new TitleCommentDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_common is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/dialog_zem_create_tab_popup_0".equals(tag)) {
          return new TitleTabContentsBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_create_tab_popup_0".equals(tag)) {
          return new TabbedContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_create_tab_popup is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/dialog_zem_diagnostic_end_0".equals(tag)) {
          return new DialogZemDiagnosticEndBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_diagnostic_end_0".equals(tag)) {
          return new TitleDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_diagnostic_end is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout-sw600dp-land/dialog_zem_diagnostic_start_0".equals(tag)) {
          return new DialogZemDiagnosticStartTabletLandBinding(bindingComponent, view);
        }
        if ("layout/dialog_zem_diagnostic_start_0".equals(tag)) {
          return new TitleDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_diagnostic_start is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout-sw600dp-land/dialog_zem_list_0".equals(tag)) {
          return new RecyclerWithRightButtonBinding(bindingComponent, view);
        }
        if ("layout/dialog_zem_list_0".equals(tag)) {
          return new DialogZemListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_list is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/dialog_zem_profile_register_0".equals(tag)) {
          return new RegisterProfileBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_profile_register_0".equals(tag)) {
          return new BirthRegistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_profile_register is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/dialog_zem_reading_all_tab_popup_0".equals(tag)) {
          return new TabContentsBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_reading_all_tab_popup_0".equals(tag)) {
          return new TabContentsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_reading_all_tab_popup is invalid. Received: " + tag);
      }
      // Unlike its neighbours, this layout's tablet variant is in sw600dp, not sw600dp-land.
      case 80: {
        if ("layout-sw600dp/dialog_zem_synopsis_0".equals(tag)) {
          return new SeriesDetailBinding2(bindingComponent, view);
        }
        if ("layout/dialog_zem_synopsis_0".equals(tag)) {
          return new SeriesDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_synopsis is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout-sw600dp-land/dialog_zem_tab_popup_0".equals(tag)) {
          return new TabContentBinding(bindingComponent, view);
        }
        if ("layout/dialog_zem_tab_popup_0".equals(tag)) {
          return new TabTitleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_tab_popup is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/dialog_zem_two_numberpicker_0".equals(tag)) {
          return new TwoNumberPopupBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/dialog_zem_two_numberpicker_0".equals(tag)) {
          return new TwoPickerPopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_zem_two_numberpicker is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout-sw600dp/fragment_authority_popup_0".equals(tag)) {
          return new PermissionGuideBindingImpl2(bindingComponent, view);
        }
        if ("layout/fragment_authority_popup_0".equals(tag)) {
          return new PermissionGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authority_popup is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/fragment_banner_popup_0".equals(tag)) {
          return new FragmentBannerPopupBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_banner_popup is invalid. Received: " + tag);
      }
      // This layout has only a default-folder variant. Its tablet counterpart is a separate layout
      // with its own number, 86, not another branch of this case. Cases 87, 89, 91 and 93 pair up
      // with 88, 90, 92 and 94 the same way.
      case 85: {
        if ("layout/fragment_beginners_0_0".equals(tag)) {
          return new ContentImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_0 is invalid. Received: " + tag);
      }
      // This layout exists only in the two tablet folders, sw600dp and sw600dp-land. There is no
      // plain "layout/" branch, so a view tagged from the default folder throws here. Cases 88,
      // 90, 92 and 94 follow the same rule.
      case 86: {
        if ("layout-sw600dp-land/fragment_beginners_0_tablet_0".equals(tag)) {
          return new ContentItemBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_beginners_0_tablet_0".equals(tag)) {
          return new TabletCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_0_tablet is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/fragment_beginners_1_0".equals(tag)) {
          return new ImageContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_1 is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout-sw600dp/fragment_beginners_1_tablet_0".equals(tag)) {
          return new TitleContentBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_beginners_1_tablet_0".equals(tag)) {
          return new ImageTitleSubtitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_1_tablet is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/fragment_beginners_2_0".equals(tag)) {
          return new ImageContentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_2 is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout-sw600dp-land/fragment_beginners_2_tablet_0".equals(tag)) {
          return new ImageTitleBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_beginners_2_tablet_0".equals(tag)) {
          return new TabletListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_2_tablet is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/fragment_beginners_3_0".equals(tag)) {
          return new FragmentBeginners3Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_3 is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout-sw600dp-land/fragment_beginners_3_tablet_0".equals(tag)) {
          return new ContentTitleBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_beginners_3_tablet_0".equals(tag)) {
          return new SubtitleImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_3_tablet is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/fragment_beginners_4_0".equals(tag)) {
          return new ImageContentBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_4 is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout-sw600dp/fragment_beginners_4_tablet_0".equals(tag)) {
          return new TitleContentBinding2(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_beginners_4_tablet_0".equals(tag)) {
          return new TabletContentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_beginners_4_tablet is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/fragment_block_main_0".equals(tag)) {
          return new CategoryBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_block_main_0".equals(tag)) {
          return new CategoryBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_block_main is invalid. Received: " + tag);
      }
      case 96: {
        // Both variants of this layout map to binding classes named for other screens. The class
        // is chosen only by the tag match, never by the class name.
        if ("layout/fragment_block_sub_0".equals(tag)) {
          return new MainFragmentBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_block_sub_0".equals(tag)) {
          return new AdultAuthBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_block_sub is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/fragment_clip_0".equals(tag)) {
          return new EmptyRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clip is invalid. Received: " + tag);
      }
      // This is the only case with three variants: default, sw600dp and sw600dp-land. Each one
      // gets a different binding class. The sw600dp-land tag is checked separately, so a landscape
      // tablet view never gets the portrait tablet binding.
      case 98: {
        if ("layout/fragment_close_stb_purchased_vod_0".equals(tag)) {
          return new PurchasedVodCloseBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_close_stb_purchased_vod_0".equals(tag)) {
          return new PurchaseHistoryCloseBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_close_stb_purchased_vod_0".equals(tag)) {
          return new PurchasedVodCloseBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_close_stb_purchased_vod is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/fragment_comingsoon_0".equals(tag)) {
          return new RecyclerEmptyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comingsoon is invalid. Received: " + tag);
      }
      case 100: {
        if ("layout/fragment_for_you_choice_0".equals(tag)) {
          return new ForYouChoiceBinding4(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_for_you_choice_0".equals(tag)) {
          return new ForYouChoiceBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_for_you_choice is invalid. Received: " + tag);
      }
    }
    // Any layout number outside the cases above falls through to null instead of throwing. So null
    // means "not handled by this switch", while a known number with a wrong tag throws. Callers
    // must tell these two outcomes apart.
    return null;
  }


  // Picks the binding class for layout ids 101..150 from the tag of the inflated root view.
  private final ViewDataBinding createBindingRange2(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Each case accepts only tags of the form "<folder>/<layout name>_0", and a tag is matched
    // only within its own case. For example, layoutId 104 with tag
    // "layout-sw600dp-land/fragment_my_0" returns MyFragmentBinding3, while the same tag passed
    // with layoutId 105 throws.
    switch(layoutId) {
      case  101: {
        // The literal is the receiver of equals, so a root view with no tag (null) never causes a
        // NullPointerException here. It fails every comparison and reaches the
        // IllegalArgumentException below, with "Received: null" in the message.
        if ("layout/fragment_for_you_recommend_0".equals(tag)) {
          return new ForYouRecommendBinding2(bindingComponent, view);
        }
        // Reached when the tag does not name a known folder of this layout. Examples are a view
        // inflated from a different layout, a tag replaced at runtime, or a new qualifier folder
        // for fragment_for_you_recommend with no matching branch. The message gives the layout
        // name without its folder; the received tag shows which folder was actually used.
        throw new IllegalArgumentException("The tag for fragment_for_you_recommend is invalid. Received: " + tag);
      }
      // One layout id can map to several binding classes, one per resource folder. The concrete
      // type returned therefore depends on which folder the resource system picked for the current
      // configuration. Here the default folder yields ForYouRecommendBinding5 and the sw600dp
      // folder yields ForYouRecommendBinding6, so a caller must not assume one of them.
      case  102: {
        if ("layout/fragment_for_you_recommend_view_all_0".equals(tag)) {
          return new ForYouRecommendBinding5(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_for_you_recommend_view_all_0".equals(tag)) {
          return new ForYouRecommendBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_for_you_recommend_view_all is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/fragment_media_0".equals(tag)) {
          return new MediaPlayerBindingImpl(bindingComponent, view);
        }
        // fragment_media has default and sw600dp folders only. On a sw600dp screen both
        // orientations resolve to the sw600dp folder and return PlayerMainBinding; smaller screens
        // get MediaPlayerBindingImpl.
        if ("layout-sw600dp/fragment_media_0".equals(tag)) {
          return new PlayerMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
      }
      case  104: {
        // fragment_my has three folders: default, sw600dp and sw600dp-land. When the view is
        // inflated again after a tablet is rotated, a different folder is selected. The same
        // layout id then returns a different class, MyFragmentBinding2 in portrait versus
        // MyFragmentBinding3 in landscape.
        if ("layout/fragment_my_0".equals(tag)) {
          return new MyFragmentBinding(bindingComponent, view);
        }
        // All checks use exact string equality, so branch order sets no priority.
        // "layout-sw600dp-land/fragment_my_0" does not prefix-match
        // "layout-sw600dp/fragment_my_0", and either may be tested first. Reordering or adding
        // branches within a case does not change the result as long as the strings stay distinct.
        if ("layout-sw600dp-land/fragment_my_0".equals(tag)) {
          return new MyFragmentBinding3(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_0".equals(tag)) {
          return new MyFragmentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout-sw600dp-land/fragment_my_coupon_point_sub_0".equals(tag)) {
          return new MyCouponPointBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_coupon_point_sub_0".equals(tag)) {
          return new MyCouponPointFragmentBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_coupon_point_sub_0".equals(tag)) {
          return new CouponPointBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_coupon_point_sub is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout-sw600dp/fragment_my_favorite_0".equals(tag)) {
          return new MyFavoriteVodBinding2(bindingComponent, view);
        }
        if ("layout/fragment_my_favorite_0".equals(tag)) {
          return new FragmentMyFavoriteVodBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_favorite_0".equals(tag)) {
          return new MyFavoriteVodBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_favorite is invalid. Received: " + tag);
      }
      // Class names do not follow the layout name; here fragment_my_noti produces
      // PlusToggleBinding, EmptyPlusListBinding or EmptyPlusBinding. Only the tag string decides
      // which class is built, so match on the folder and layout name, never on the class name.
      case  107: {
        if ("layout-sw600dp/fragment_my_noti_0".equals(tag)) {
          return new PlusToggleBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_noti_0".equals(tag)) {
          return new EmptyPlusListBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_noti_0".equals(tag)) {
          return new EmptyPlusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_noti is invalid. Received: " + tag);
      }
      case  108: {
        // For fragment_my_oksusu_purchased_vod the class suffix does not mark the default folder:
        // OksusuPurchasedVodBinding, without a suffix, is the default layout, while "2" and "3"
        // are the sw600dp and sw600dp-land variants.
        if ("layout-sw600dp/fragment_my_oksusu_purchased_vod_0".equals(tag)) {
          return new OksusuPurchasedVodBinding2(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_oksusu_purchased_vod_0".equals(tag)) {
          return new OksusuPurchasedVodBinding3(bindingComponent, view);
        }
        if ("layout/fragment_my_oksusu_purchased_vod_0".equals(tag)) {
          return new OksusuPurchasedVodBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_oksusu_purchased_vod is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout-sw600dp/fragment_my_payment_card_0".equals(tag)) {
          return new TmemberPointCardBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_payment_card_0".equals(tag)) {
          return new MyCardBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_payment_card_0".equals(tag)) {
          return new TMemberCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payment_card is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout-sw600dp/fragment_my_payment_card_all_0".equals(tag)) {
          return new PaymentCardListBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_payment_card_all_0".equals(tag)) {
          return new PaymentCardBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_payment_card_all_0".equals(tag)) {
          return new PaymentCardsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payment_card_all is invalid. Received: " + tag);
      }
      case  111: {
        if ("layout/fragment_my_payment_card_new_0".equals(tag)) {
          return new MembershipCardBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_payment_card_new_0".equals(tag)) {
          return new MembershipCardBinding2(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_payment_card_new_0".equals(tag)) {
          return new MyMembershipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payment_card_new is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout-sw600dp/fragment_my_payments_0".equals(tag)) {
          return new TabPagerBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_payments_0".equals(tag)) {
          return new PayViewPagerBinding2(bindingComponent, view);
        }
        if ("layout/fragment_my_payments_0".equals(tag)) {
          return new TabViewPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payments is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout-sw600dp-land/fragment_my_payments_okcashbag_0".equals(tag)) {
          return new TabletViewPagerBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_payments_okcashbag_0".equals(tag)) {
          return new OkcashbagPagerBinding2(bindingComponent, view);
        }
        if ("layout/fragment_my_payments_okcashbag_0".equals(tag)) {
          return new OkcashbagPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payments_okcashbag is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout-sw600dp/fragment_my_payments_okcashbag_new_0".equals(tag)) {
          return new ViewPagerBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_payments_okcashbag_new_0".equals(tag)) {
          return new MyPaymentsBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_payments_okcashbag_new_0".equals(tag)) {
          return new PaymentsOkcashbagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_payments_okcashbag_new is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/fragment_my_purchase_0".equals(tag)) {
          return new MyEditListBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_purchase_0".equals(tag)) {
          return new EditListBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_purchase_0".equals(tag)) {
          return new EditRentalListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_purchase is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout-sw600dp-land/fragment_my_purchase_sub_0".equals(tag)) {
          return new PurchaseHistoryBinding2(bindingComponent, view);
        }
        if ("layout/fragment_my_purchase_sub_0".equals(tag)) {
          return new PurchaseHistoryBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_purchase_sub_0".equals(tag)) {
          return new MyPurchaseHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_purchase_sub is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout-sw600dp/fragment_my_recent_watch_0".equals(tag)) {
          return new TabletTabsBinding(bindingComponent, view);
        }
        if ("layout/fragment_my_recent_watch_0".equals(tag)) {
          return new ViewPagerTabBinding2(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_recent_watch_0".equals(tag)) {
          return new TabViewPagerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_recent_watch is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/fragment_my_recent_watch_sub_0".equals(tag)) {
          return new MyRecentWatchBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_recent_watch_sub_0".equals(tag)) {
          return new RecentWatchBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_my_recent_watch_sub_0".equals(tag)) {
          return new RecentWatchBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_recent_watch_sub is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout-sw600dp-land/fragment_my_tid_connection_manage_0".equals(tag)) {
          return new TidConnectionManageBinding3(bindingComponent, view);
        }
        if ("layout/fragment_my_tid_connection_manage_0".equals(tag)) {
          return new TidConnectionManageBinding2(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_my_tid_connection_manage_0".equals(tag)) {
          return new MyTidConnectionManageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_tid_connection_manage is invalid. Received: " + tag);
      }
      // fragment_new_zk_detail has no plain sw600dp folder, so a sw600dp screen in portrait
      // resolves to the default layout and gets ZemDetailBinding. Only landscape on such a screen
      // yields DetailHeaderBinding. Adding a layout-sw600dp folder for this layout needs a third
      // branch here, or its tag is rejected below. Cases 121 and 122 follow the same default plus
      // sw600dp-land pattern.
      case  120: {
        if ("layout-sw600dp-land/fragment_new_zk_detail_0".equals(tag)) {
          return new DetailHeaderBinding(bindingComponent, view);
        }
        if ("layout/fragment_new_zk_detail_0".equals(tag)) {
          return new ZemDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_zk_detail is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout-sw600dp-land/fragment_new_zk_detail_view_all_0".equals(tag)) {
          return new ZemDetailAppBarBinding(bindingComponent, view);
        }
        if ("layout/fragment_new_zk_detail_view_all_0".equals(tag)) {
          return new ZemDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_zk_detail_view_all is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout-sw600dp-land/fragment_new_zk_main_0".equals(tag)) {
          return new MainBinding(bindingComponent, view);
        }
        if ("layout/fragment_new_zk_main_0".equals(tag)) {
          return new MainHeaderLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_zk_main is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout-sw600dp/fragment_package_synopsis_0".equals(tag)) {
          return new ProductDetailBinding(bindingComponent, view);
        }
        if ("layout/fragment_package_synopsis_0".equals(tag)) {
          return new PackageSynopsisBinding5(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_package_synopsis_0".equals(tag)) {
          return new PackageSynopsisBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_package_synopsis is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout-sw600dp/fragment_profile_confirm_0".equals(tag)) {
          return new CustomProfileBinding(bindingComponent, view);
        }
        if ("layout/fragment_profile_confirm_0".equals(tag)) {
          return new ProfileCustomBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_profile_confirm_0".equals(tag)) {
          return new ProfileScrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_confirm is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout-sw600dp/fragment_profile_registrate_0".equals(tag)) {
          return new ProfileLockBinding(bindingComponent, view);
        }
        if ("layout/fragment_profile_registrate_0".equals(tag)) {
          return new ProfileSetupBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_profile_registrate_0".equals(tag)) {
          return new ProfileEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_registrate is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout-sw600dp-land/fragment_profile_select_0".equals(tag)) {
          return new PairingProfileBindingImpl(bindingComponent, view);
        }
        if ("layout/fragment_profile_select_0".equals(tag)) {
          return new ProfileAreaBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_profile_select_0".equals(tag)) {
          return new ProfileAreaBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_select is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout-sw600dp-land/fragment_search_recommend_0".equals(tag)) {
          return new SearchResultBinding5(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_search_recommend_0".equals(tag)) {
          return new SearchRecyclerBinding(bindingComponent, view);
        }
        if ("layout/fragment_search_recommend_0".equals(tag)) {
          return new SearchResultBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_recommend is invalid. Received: " + tag);
      }
      case  128: {
        // fragment_search_result has three folders, and the class names in this case do not line
        // up with the folder order. SearchResultBinding10 is the sw600dp-land class,
        // SearchResultBindingImpl the sw600dp class and SearchResultBinding9 the default, so read
        // the tag rather than any numeric suffix.
        if ("layout-sw600dp-land/fragment_search_result_0".equals(tag)) {
          return new SearchResultBinding10(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_search_result_0".equals(tag)) {
          return new SearchResultBindingImpl(bindingComponent, view);
        }
        if ("layout/fragment_search_result_0".equals(tag)) {
          return new SearchResultBinding9(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/fragment_search_result_show_all_0".equals(tag)) {
          return new SearchBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_search_result_show_all_0".equals(tag)) {
          return new SearchListBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_search_result_show_all_0".equals(tag)) {
          return new TopMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_result_show_all is invalid. Received: " + tag);
      }
      // fragment_subtitle_setting has only default and sw600dp folders. A sw600dp screen in
      // landscape still matches the sw600dp folder, so there is no -land branch and no third
      // class. Cases 131, 132 and 134 have the same two folders.
      case  130: {
        if ("layout/fragment_subtitle_setting_0".equals(tag)) {
          return new SubtitleDialogBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_subtitle_setting_0".equals(tag)) {
          return new SubtitleLanguageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subtitle_setting is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout-sw600dp/fragment_synopsis_0".equals(tag)) {
          return new OrientationRecyclerBinding2(bindingComponent, view);
        }
        if ("layout/fragment_synopsis_0".equals(tag)) {
          return new OrientationRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_synopsis is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout-sw600dp/fragment_voice_search_0".equals(tag)) {
          return new VoiceSearchBinding6(bindingComponent, view);
        }
        if ("layout/fragment_voice_search_0".equals(tag)) {
          return new VoiceSearchBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voice_search is invalid. Received: " + tag);
      }
      // fragment_webview has a single folder, so every configuration returns HomeWebBinding2. A
      // tag with any other folder prefix is rejected, so a new qualifier folder for this layout
      // needs its own branch.
      case  133: {
        if ("layout/fragment_webview_0".equals(tag)) {
          return new HomeWebBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout-sw600dp/fragment_zem_content_list_0".equals(tag)) {
          return new SynopsisListBindingImpl(bindingComponent, view);
        }
        if ("layout/fragment_zem_content_list_0".equals(tag)) {
          return new SynopsisListBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_content_list is invalid. Received: " + tag);
      }
      // fragment_zem_my_child_manage has only default and sw600dp-land folders, so a sw600dp
      // screen in portrait resolves to the default folder and returns ChildManageBinding. Cases
      // 136 through 143 share this two-folder pattern, each with its own pair of classes.
      case  135: {
        if ("layout/fragment_zem_my_child_manage_0".equals(tag)) {
          return new ChildManageBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_zem_my_child_manage_0".equals(tag)) {
          return new TabletChildManageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_child_manage is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout-sw600dp-land/fragment_zem_my_creative_observe_0".equals(tag)) {
          return new CreativeObserveBinding2(bindingComponent, view);
        }
        if ("layout/fragment_zem_my_creative_observe_0".equals(tag)) {
          return new CreativeObserveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_creative_observe is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/fragment_zem_my_english_level_0".equals(tag)) {
          return new EnglishLevelReportBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_zem_my_english_level_0".equals(tag)) {
          return new EnglishLevelReportLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_english_level is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout-sw600dp-land/fragment_zem_my_infantdevelop_0".equals(tag)) {
          return new InfantDevelopResultBinding2(bindingComponent, view);
        }
        if ("layout/fragment_zem_my_infantdevelop_0".equals(tag)) {
          return new InfantDevelopResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_infantdevelop is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout-sw600dp-land/fragment_zem_my_main_0".equals(tag)) {
          return new MyMainBinding(bindingComponent, view);
        }
        if ("layout/fragment_zem_my_main_0".equals(tag)) {
          return new ZemMyMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_main is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout-sw600dp-land/fragment_zem_my_profile_manager_0".equals(tag)) {
          return new MyPmListBinding(bindingComponent, view);
        }
        if ("layout/fragment_zem_my_profile_manager_0".equals(tag)) {
          return new ZemMyMainBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_profile_manager is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/fragment_zem_my_profile_register_0".equals(tag)) {
          return new ZemMyProfileRegisterBinding(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_zem_my_profile_register_0".equals(tag)) {
          return new MyProfileRegisterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_profile_register is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout-sw600dp-land/fragment_zem_my_study_0".equals(tag)) {
          return new StudyMenuBinding(bindingComponent, view);
        }
        if ("layout/fragment_zem_my_study_0".equals(tag)) {
          return new ZemStudyMenuBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_study is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/fragment_zem_my_watching_0".equals(tag)) {
          return new WatchingRecentBindingImpl(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_zem_my_watching_0".equals(tag)) {
          return new ZemWatchingRecentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_my_watching is invalid. Received: " + tag);
      }
      // Cases 144 through 149 offer only default and sw600dp folders. As with case 130, landscape
      // on a sw600dp screen resolves to the sw600dp folder, so each of these layouts yields at
      // most two classes.
      case  144: {
        if ("layout-sw600dp/fragment_zem_package_synopsis_0".equals(tag)) {
          return new PackageSynopsisBinding3(bindingComponent, view);
        }
        if ("layout/fragment_zem_package_synopsis_0".equals(tag)) {
          return new PackageSynopsisBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_package_synopsis is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/fragment_zem_search_recommend_0".equals(tag)) {
          return new SearchTopBarBinding(bindingComponent, view);
        }
        if ("layout-sw600dp/fragment_zem_search_recommend_0".equals(tag)) {
          return new SearchTopBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_search_recommend is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout-sw600dp/fragment_zem_search_result_0".equals(tag)) {
          return new SearchFragmentBinding(bindingComponent, view);
        }
        if ("layout/fragment_zem_search_result_0".equals(tag)) {
          return new SearchLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_search_result is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout-sw600dp/fragment_zem_search_result_show_all_0".equals(tag)) {
          return new SearchResultBinding11(bindingComponent, view);
        }
        if ("layout/fragment_zem_search_result_show_all_0".equals(tag)) {
          return new ZemkidsSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_search_result_show_all is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout-sw600dp/fragment_zem_subtitle_setting_0".equals(tag)) {
          return new SubtitleSettingBinding2(bindingComponent, view);
        }
        if ("layout/fragment_zem_subtitle_setting_0".equals(tag)) {
          return new SubtitleSettingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_subtitle_setting is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout-sw600dp/fragment_zem_synopsis_0".equals(tag)) {
          return new MediaSynopsisBinding(bindingComponent, view);
        }
        if ("layout/fragment_zem_synopsis_0".equals(tag)) {
          return new ZemMediaPlayerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_synopsis is invalid. Received: " + tag);
      }
      // fragment_zem_webview pairs a default folder with sw600dp-land, unlike fragment_webview in
      // case 133, which has only one. They are separate layout ids with their own tags and
      // classes, so a tag from one is always rejected by the other.
      case  150: {
        if ("layout/fragment_zem_webview_0".equals(tag)) {
          return new WebViewBinding3(bindingComponent, view);
        }
        if ("layout-sw600dp-land/fragment_zem_webview_0".equals(tag)) {
          return new ZemWebPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_zem_webview is invalid. Received: " + tag);
      }
    }
    // Any layout id outside 101..150 falls through the switch and yields null rather than an
    // exception. Callers must treat null as "not handled here". Only a known id with an unmatched
    // tag throws.
    return null;
  }


  /**
   * Builds a binding for view. internalId picks the layout, and tag, compared as a whole string,
   * picks the resource-folder variant of that layout. Returns null when internalId is outside
   * 151–200. Throws IllegalArgumentException when the id is known but the tag matches none of its
   * variants, which includes a null tag.
   */
  private final ViewDataBinding createBindingRange3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case lists every accepted folder variant of one layout. The order of the tests inside a
    // case has no effect because each is an exact equals, so "layout-sw600dp/x_0" never matches
    // "layout-sw600dp-land/x_0" or the reverse.
    switch(internalId) {
      case  151:
        {
          // The string literal is the receiver of equals, so a null tag gives false here rather
          // than a NullPointerException and falls through to the throw. The tag reads
          // "<folder>/<layout name>_0", and the folder part ("layout", "layout-sw600dp" or
          // "layout-sw600dp-land") decides which class is built. This is why two variants of one
          // layout get two different binding classes.
          if("layout/fragment_zk_category_tab_0".equals(tag)) {
            // Every branch constructs a new binding on each call. Nothing here is cached or reused
            // between calls.
            return new PpmNotiBinding(component, view);
          }
          if("layout-sw600dp-land/fragment_zk_category_tab_0".equals(tag)) {
            return new NotiPpmBinding(component, view);
          }
          // Reached for any tag not listed above, such as null or a folder variant with no branch
          // of its own. The message includes the received tag and prints "null" for a null tag.
          throw new IllegalArgumentException("The tag for fragment_zk_category_tab is invalid. Received: " + tag);
        }
      case  152:
        {
          if("layout/fragment_zk_detail_category_0".equals(tag)) {
            return new RecyclerScrollBinding2(component, view);
          }
          if("layout-sw600dp-land/fragment_zk_detail_category_0".equals(tag)) {
            return new RecyclerScrollBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_detail_category is invalid. Received: " + tag);
        }
      case  153:
        {
          if("layout-sw600dp-land/fragment_zk_detail_view_all_0".equals(tag)) {
            return new SortListBinding3(component, view);
          }
          if("layout/fragment_zk_detail_view_all_0".equals(tag)) {
            return new SortListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_detail_view_all is invalid. Received: " + tag);
        }
      case  154:
        {
          if("layout/fragment_zk_home_0".equals(tag)) {
            return new RecyclerViewBindingImpl(component, view);
          }
          if("layout-sw600dp-land/fragment_zk_home_0".equals(tag)) {
            return new RecyclerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_home is invalid. Received: " + tag);
        }
      case  155:
        {
          if("layout/fragment_zk_main_category_0".equals(tag)) {
            return new RecyclerScrollBinding4(component, view);
          }
          if("layout-sw600dp-land/fragment_zk_main_category_0".equals(tag)) {
            return new ScrollRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_main_category is invalid. Received: " + tag);
        }
      // Three variants, the default, sw600dp and sw600dp-land folders, each map to a distinct
      // class. A further qualified folder for this layout needs its own branch, or views inflated
      // from it throw.
      case  156:
        {
          if("layout-sw600dp-land/fragment_zk_main_category_tab_0".equals(tag)) {
            return new LayerTabsBinding(component, view);
          }
          if("layout/fragment_zk_main_category_tab_0".equals(tag)) {
            return new TabbedScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_main_category_tab is invalid. Received: " + tag);
        }
      case  157:
        {
          if("layout-sw600dp-land/fragment_zk_noti_0".equals(tag)) {
            return new NotiActionBinding(component, view);
          }
          if("layout/fragment_zk_noti_0".equals(tag)) {
            return new NotificationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zk_noti is invalid. Received: " + tag);
        }
      case  158:
        {
          if("layout/home_activity_main_0".equals(tag)) {
            return new HomeBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for home_activity_main is invalid. Received: " + tag);
        }
      case  159:
        {
          if("layout/information_user_dialog_0".equals(tag)) {
            return new MessageDialogBinding2(component, view);
          }
          // The variants here are "layout" and "layout-sw600dp" with no "-land" form, unlike most
          // cases above. A "layout-sw600dp-land" tag for this layout throws.
          throw new IllegalArgumentException("The tag for information_user_dialog is invalid. Received: " + tag);
        }
      case  160:
        {
          if("layout/intro_activity_main_0".equals(tag)) {
            return new IntroActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for intro_activity_main is invalid. Received: " + tag);
        }
      case  161:
        {
          if("layout/item_cashbag_0".equals(tag)) {
            return new PointBadgeBinding(component, view);
          }
          if("layout-sw600dp-land/item_cashbag_0".equals(tag)) {
            return new PointBadgeBinding2(component, view);
          }
          if("layout-sw600dp/item_cashbag_0".equals(tag)) {
            return new BadgePointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cashbag is invalid. Received: " + tag);
        }
      case  162:
        {
          if("layout-sw600dp-land/item_cashbag_new_0".equals(tag)) {
            return new CashBagBinding(component, view);
          }
          if("layout-sw600dp/item_cashbag_new_0".equals(tag)) {
            return new CashbagCardBinding(component, view);
          }
          if("layout/item_cashbag_new_0".equals(tag)) {
            return new CashbagBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cashbag_new is invalid. Received: " + tag);
        }
      case  163:
        {
          if("layout-sw600dp-land/item_close_stb_purchase_content_0".equals(tag)) {
            return new PurchaseItemLayoutBinding(component, view);
          }
          if("layout/item_close_stb_purchase_content_0".equals(tag)) {
            return new PurchaseItemBindingImpl(component, view);
          }
          if("layout-sw600dp/item_close_stb_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for item_close_stb_purchase_content is invalid. Received: " + tag);
        }
      case  164:
        {
          if("layout-sw600dp-land/item_closed_purchase_header_0".equals(tag)) {
            return new RecentVodAlertBinding2(component, view);
          }
          if("layout/item_closed_purchase_header_0".equals(tag)) {
            return new RecentVodAlertItemBinding(component, view);
          }
          if("layout-sw600dp/item_closed_purchase_header_0".equals(tag)) {
            return new RecentVodAlertBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_closed_purchase_header is invalid. Received: " + tag);
        }
      case  165:
        {
          if("layout-sw600dp-land/item_coupon_content_0".equals(tag)) {
            return new CouponItemBinding3(component, view);
          }
          if("layout/item_coupon_content_0".equals(tag)) {
            return new CouponItemBinding(component, view);
          }
          if("layout-sw600dp/item_coupon_content_0".equals(tag)) {
            return new CouponItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_content is invalid. Received: " + tag);
        }
      case  166:
        {
          if("layout-sw600dp-land/item_coupon_header_0".equals(tag)) {
            return new CouponSortBinding(component, view);
          }
          if("layout/item_coupon_header_0".equals(tag)) {
            return new AvailableCouponBinding(component, view);
          }
          if("layout-sw600dp/item_coupon_header_0".equals(tag)) {
            return new MyCouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_coupon_header is invalid. Received: " + tag);
        }
      case  167:
        {
          if("layout-sw600dp-land/item_my_oksusu_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding3(component, view);
          }
          if("layout-sw600dp/item_my_oksusu_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding2(component, view);
          }
          if("layout/item_my_oksusu_purchase_content_0".equals(tag)) {
            return new OksusuPurchaseItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_oksusu_purchase_content is invalid. Received: " + tag);
        }
      case  168:
        {
          if("layout-sw600dp-land/item_my_oksusu_purchase_header_0".equals(tag)) {
            return new JoinNameBinding2(component, view);
          }
          if("layout/item_my_oksusu_purchase_header_0".equals(tag)) {
            return new OksusuJoinNameBinding(component, view);
          }
          if("layout-sw600dp/item_my_oksusu_purchase_header_0".equals(tag)) {
            return new JoinNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_oksusu_purchase_header is invalid. Received: " + tag);
        }
      case  169:
        {
          if("layout-sw600dp/item_noti_content_0".equals(tag)) {
            return new NoticeItemBinding2(component, view);
          }
          if("layout/item_noti_content_0".equals(tag)) {
            return new NoticeItemBinding(component, view);
          }
          if("layout-sw600dp-land/item_noti_content_0".equals(tag)) {
            return new TabletNoticeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_noti_content is invalid. Received: " + tag);
        }
      case  170:
        {
          if("layout-sw600dp-land/item_noti_header_0".equals(tag)) {
            return new AlertItemBinding(component, view);
          }
          if("layout/item_noti_header_0".equals(tag)) {
            return new RecentVodAlertLayoutBinding(component, view);
          }
          if("layout-sw600dp/item_noti_header_0".equals(tag)) {
            return new AlertListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_noti_header is invalid. Received: " + tag);
        }
      case  171:
        {
          if("layout-sw600dp/item_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding7(component, view);
          }
          if("layout-sw600dp-land/item_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding8(component, view);
          }
          if("layout/item_purchase_content_0".equals(tag)) {
            return new PurchaseItemBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase_content is invalid. Received: " + tag);
        }
      case  172:
        {
          if("layout/item_zem_character_0".equals(tag)) {
            return new CharacterItemBinding3(component, view);
          }
          if("layout-sw600dp-land/item_zem_character_0".equals(tag)) {
            return new CharacterCheckItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_character is invalid. Received: " + tag);
        }
      case  173:
        {
          if("layout/item_zem_child_manage_0".equals(tag)) {
            return new ChildManageItemBinding(component, view);
          }
          if("layout-sw600dp-land/item_zem_child_manage_0".equals(tag)) {
            return new ChildManageItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_child_manage is invalid. Received: " + tag);
        }
      case  174:
        {
          if("layout/item_zem_diagnostic_report_0".equals(tag)) {
            return new ZemReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_diagnostic_report is invalid. Received: " + tag);
        }
      case  175:
        {
          if("layout-sw600dp-land/item_zem_empty_monthly_report_0".equals(tag)) {
            return new MonthlyHolderBindingImpl(component, view);
          }
          if("layout/item_zem_empty_monthly_report_0".equals(tag)) {
            return new MonthlyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_empty_monthly_report is invalid. Received: " + tag);
        }
      case  176:
        {
          if("layout/item_zem_empty_normal_report_0".equals(tag)) {
            return new ZemAreaSelectorBindingImpl(component, view);
          }
          if("layout-sw600dp-land/item_zem_empty_normal_report_0".equals(tag)) {
            return new TabletZemAreaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_empty_normal_report is invalid. Received: " + tag);
        }
      case  177:
        {
          if("layout/item_zem_gnb_0".equals(tag)) {
            return new MenuItemBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_gnb is invalid. Received: " + tag);
        }
      case  178:
        {
          if("layout-sw600dp-land/item_zem_idea_report_0".equals(tag)) {
            return new ZemIdeaReportBinding(component, view);
          }
          if("layout/item_zem_idea_report_0".equals(tag)) {
            return new ReportIdeaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_idea_report is invalid. Received: " + tag);
        }
      case  179:
        {
          if("layout/item_zem_monthly_holder_0".equals(tag)) {
            return new MonthlyReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_monthly_holder is invalid. Received: " + tag);
        }
      case  180:
        {
          if("layout/item_zem_monthly_report_0".equals(tag)) {
            return new MonthlyStatsBinding(component, view);
          }
          if("layout-sw600dp-land/item_zem_monthly_report_0".equals(tag)) {
            return new MonthlyTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_monthly_report is invalid. Received: " + tag);
        }
      case  181:
        {
          if("layout-sw600dp-land/item_zem_normal_report_0".equals(tag)) {
            return new ReportLevelBinding(component, view);
          }
          if("layout/item_zem_normal_report_0".equals(tag)) {
            return new KidsLevelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_normal_report is invalid. Received: " + tag);
        }
      case  182:
        {
          if("layout-sw600dp-land/item_zem_popup_0".equals(tag)) {
            return new TabletContentBinding3(component, view);
          }
          if("layout/item_zem_popup_0".equals(tag)) {
            return new ContentFocusItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_popup is invalid. Received: " + tag);
        }
      case  183:
        {
          if("layout/item_zem_profile_0".equals(tag)) {
            return new ProfileManagerItemBinding2(component, view);
          }
          if("layout-sw600dp-land/item_zem_profile_0".equals(tag)) {
            return new ProfileCharacterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_profile is invalid. Received: " + tag);
        }
      case  184:
        {
          if("layout/item_zem_profile_regist_0".equals(tag)) {
            return new ProfileManagerBinding(component, view);
          }
          if("layout-sw600dp-land/item_zem_profile_regist_0".equals(tag)) {
            return new ProfileManagerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_profile_regist is invalid. Received: " + tag);
        }
      case  185:
        {
          if("layout/item_zem_promotion_0".equals(tag)) {
            return new MyPromotionBinding(component, view);
          }
          if("layout-sw600dp-land/item_zem_promotion_0".equals(tag)) {
            return new PromotionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_promotion is invalid. Received: " + tag);
        }
      case  186:
        {
          if("layout/item_zem_recent_watch_0".equals(tag)) {
            return new RecentWatchItemBinding(component, view);
          }
          if("layout-sw600dp-land/item_zem_recent_watch_0".equals(tag)) {
            return new WatchingRecentItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_recent_watch is invalid. Received: " + tag);
        }
      case  187:
        {
          if("layout/item_zem_recent_watch_content_0".equals(tag)) {
            return new ThumbnailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_recent_watch_content is invalid. Received: " + tag);
        }
      case  188:
        {
          if("layout/item_zem_relative_content_0".equals(tag)) {
            return new ProductItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_relative_content is invalid. Received: " + tag);
        }
      case  189:
        {
          if("layout/item_zem_relative_content_header_0".equals(tag)) {
            return new RelativeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_relative_content_header is invalid. Received: " + tag);
        }
      case  190:
        {
          if("layout/item_zem_season_0".equals(tag)) {
            return new VideoCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_season is invalid. Received: " + tag);
        }
      case  191:
        {
          if("layout/item_zem_season_header_0".equals(tag)) {
            return new SeasonSelectBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_season_header is invalid. Received: " + tag);
        }
      case  192:
        {
          if("layout/item_zem_synopsis_package_0".equals(tag)) {
            return new PreviewItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zem_synopsis_package is invalid. Received: " + tag);
        }
      case  193:
        {
          if("layout/landscape_sliding_panel_0".equals(tag)) {
            return new EpisodeListBinding3(component, view);
          }
          if("layout-sw600dp/landscape_sliding_panel_0".equals(tag)) {
            return new EpisodeListBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for landscape_sliding_panel is invalid. Received: " + tag);
        }
      case  194:
        {
          if("layout/landscape_sliding_panel_item_0".equals(tag)) {
            return new VideoItemBinding(component, view);
          }
          if("layout-sw600dp/landscape_sliding_panel_item_0".equals(tag)) {
            return new VideoItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for landscape_sliding_panel_item is invalid. Received: " + tag);
        }
      case  195:
        {
          if("layout/layout_two_picker_0".equals(tag)) {
            return new TwoPickerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_two_picker is invalid. Received: " + tag);
        }
      case  196:
        {
          if("layout/layout_zem_area_selector_0".equals(tag)) {
            return new SelectBtnBinding(component, view);
          }
          if("layout-sw600dp-land/layout_zem_area_selector_0".equals(tag)) {
            return new SelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_zem_area_selector is invalid. Received: " + tag);
        }
      case  197:
        {
          if("layout/loading_fullscreen_0".equals(tag)) {
            return new FullscreenLoadingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for loading_fullscreen is invalid. Received: " + tag);
        }
      case  198:
        {
          if("layout/pairing_activity_main_0".equals(tag)) {
            return new PairingActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_activity_main is invalid. Received: " + tag);
        }
      case  199:
        {
          if("layout/pairing_fragment_wifi_0".equals(tag)) {
            return new PairingFragmentBinding2(component, view);
          }
          if("layout-sw600dp-land/pairing_fragment_wifi_0".equals(tag)) {
            return new PairingFragmentBinding4(component, view);
          }
          if("layout-sw600dp/pairing_fragment_wifi_0".equals(tag)) {
            return new PairingFragmentBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_fragment_wifi is invalid. Received: " + tag);
        }
      case  200:
        {
          if("layout/pairing_fragment_wifi_item_0".equals(tag)) {
            return new StbPairingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pairing_fragment_wifi_item is invalid. Received: " + tag);
        }
    }
    // Reached only when internalId matches no case. An unknown id returns null instead of
    // throwing, unlike an unknown tag, so a caller must check the result for null.
    return null;
  }

    // Creates the binding for internal layout ids 201 to 250, picking the variant by the view's layout tag.
    private final ViewDataBinding createBindingRange4(final DataBindingComponent dataBindingComponent, final View view,
        final int localizedLayoutId, final Object tag) {
        // The id selects the layout, and the tag then selects the resource-folder copy of it. Both
        // must agree, or a binding class built for a different view hierarchy would be handed this
        // view.
        switch(localizedLayoutId)  {
            case 201: {
                // The tag is compared with the literal's equals, not the tag's own equals, so a
                // null tag never throws a NullPointerException here. It simply fails every
                // comparison and reaches the IllegalArgumentException, whose message then reads
                // "Received: null".
                if ("layout/pairing_fragment_wifi_item_tablet_0".equals(tag)) {
                    return new PairingStbBinding(dataBindingComponent, view);
                }
                // A view that reaches this id with any other tag is rejected rather than given a
                // best-guess binding. This includes a null tag or a tag from another layout.
                // Adding a new resource-folder copy of this layout without a matching branch makes
                // binding that copy fail here.
                throw new IllegalArgumentException("The tag for pairing_fragment_wifi_item_tablet is invalid. Received: " + tag);
            }
            case 202: {
                // This layout exists in two folders, and each folder's copy gets its own binding
                // class. Callers therefore receive a different concrete class on screens of at
                // least 600dp smallest width than on smaller ones.
                if ("layout-sw600dp/popup_window_my_recent_watch_hidden_guide_0".equals(tag)) {
                    return new GuideItemBinding(dataBindingComponent, view);
                }
                if ("layout/popup_window_my_recent_watch_hidden_guide_0".equals(tag)) {
                    return new GuideTextBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_my_recent_watch_hidden_guide is invalid. Received: " + tag);
            }
            case 203: {
                if ("layout-sw600dp/popup_window_promotion_ppm_0".equals(tag)) {
                    return new PpmItemBindingImpl(dataBindingComponent, view);
                }
                if ("layout/popup_window_promotion_ppm_0".equals(tag)) {
                    return new PpmItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_promotion_ppm is invalid. Received: " + tag);
            }
            case 204: {
                // Only the default "layout" folder copy is accepted for this id. A tag from an
                // sw600dp folder is rejected even on a large screen.
                if ("layout/popup_window_promotion_ppm_4_kids_0".equals(tag)) {
                    return new MessageBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_promotion_ppm_4_kids is invalid. Received: " + tag);
            }
            case 205: {
                if ("layout/popup_window_promotion_ppm_4_kids_2_0".equals(tag)) {
                    return new MessageFrameBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_promotion_ppm_4_kids_2 is invalid. Received: " + tag);
            }
            case 206: {
                if ("layout/popup_window_promotion_ppm_4_zem_0".equals(tag)) {
                    // One folder copy is accepted for this id, and its binding class shares the
                    // layout's name.
                    return new PopupWindowPromotionPpm4ZemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_window_promotion_ppm_4_zem is invalid. Received: " + tag);
            }
            case 207: {
                // "layout-sw600dp" and "layout-sw600dp-land" are separate folders, so a 600dp-wide
                // screen in landscape gets the -land copy and its own binding class. Because
                // matching is exact, the order of the three checks has no effect on which class is
                // built.
                if ("layout-sw600dp/remocon_activity_new_0".equals(tag)) {
                    return new RemoconBinding2(dataBindingComponent, view);
                }
                if ("layout/remocon_activity_new_0".equals(tag)) {
                    return new RemoconBindingImpl(dataBindingComponent, view);
                }
                // This branch is reached only for the landscape tablet copy. A tag from the plain
                // sw600dp folder has already returned above.
                if ("layout-sw600dp-land/remocon_activity_new_0".equals(tag)) {
                    return new RemoconBinding3(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for remocon_activity_new is invalid. Received: " + tag);
            }
            case 208: {
                if ("layout-sw600dp-land/remocon_layout_input_character_window_0".equals(tag)) {
                    return new RemoconInputBinding3(dataBindingComponent, view);
                }
                if ("layout/remocon_layout_input_character_window_0".equals(tag)) {
                    return new RemoconInputBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/remocon_layout_input_character_window_0".equals(tag)) {
                    return new RemoconInputBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for remocon_layout_input_character_window is invalid. Received: " + tag);
            }
            case 209: {
                // The tag must spell the layout name exactly as written, including "denide".
                // Renaming the file changes the tag and breaks this match.
                if ("layout/service_denide_activity_main_0".equals(tag)) {
                    return new ServiceInfoBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for service_denide_activity_main is invalid. Received: " + tag);
            }
            case 210: {
                // Of the two copies of view_ad_control_panel_4_full, the sw600dp one gets
                // TopBarBinding and the default one gets TitleBarBinding2. Code that expects one
                // of these classes must allow for the other.
                if ("layout-sw600dp/view_ad_control_panel_4_full_0".equals(tag)) {
                    return new TopBarBinding(dataBindingComponent, view);
                }
                if ("layout/view_ad_control_panel_4_full_0".equals(tag)) {
                    return new TitleBarBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_ad_control_panel_4_full is invalid. Received: " + tag);
            }
            case 211: {
                // The default copy is checked first here and the sw600dp copy second. Since the
                // two strings differ, reversing them would not change the result.
                if ("layout/view_ad_control_panel_4_normal_0".equals(tag)) {
                    return new ToolbarBinding3(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_ad_control_panel_4_normal_0".equals(tag)) {
                    return new TitleBarBinding3(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_ad_control_panel_4_normal is invalid. Received: " + tag);
            }
            case 212: {
                if ("layout/view_advertisement_0".equals(tag)) {
                    return new AdvertisementControlBinding(dataBindingComponent, view);
                }
                // The same pattern applies to this id: ids and tags are fixed pairs, and the only
                // way out of a case is a returned binding or the exception.
                throw new IllegalArgumentException("The tag for view_advertisement is invalid. Received: " + tag);
            }
            case 213: {
                // Both the default and sw600dp copies of view_auto_pairing_stb_list_item are
                // accepted. Each builds a different class.
                if ("layout/view_auto_pairing_stb_list_item_0".equals(tag)) {
                    return new StbItemBinding4(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_auto_pairing_stb_list_item_0".equals(tag)) {
                    return new ViewAutoPairingStbListItemTabletBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_auto_pairing_stb_list_item is invalid. Received: " + tag);
            }
            case 214: {
                // This id accepts only the default-folder tag, even though its layout name ends in
                // tablet_item. A copy placed in an sw600dp folder would be rejected.
                if ("layout/view_auto_pairing_stb_list_tablet_item_0".equals(tag)) {
                    return new StbItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_auto_pairing_stb_list_tablet_item is invalid. Received: " + tag);
            }
            case 215: {
                // This case differs from its neighbours only in how the view is passed to the
                // constructors. The tag rules are the same.
                if ("layout/view_banner_popup_item_0".equals(tag)) {
                    return new ViewBannerPopupItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_banner_popup_item is invalid. Received: " + tag);
            }
            case 216: {
                if ("layout/view_big_banner_item_0".equals(tag)) {
                    return new ImageExplainBinding(dataBindingComponent, view);
                }
                // Three copies exist for this layout: default, sw600dp and sw600dp-land. Each maps
                // to its own class, so all three folders must keep this layout for every screen
                // class to bind.
                if ("layout-sw600dp-land/view_big_banner_item_0".equals(tag)) {
                    return new ExplainBinding2(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_big_banner_item_0".equals(tag)) {
                    return new ExtrasBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_big_banner_item is invalid. Received: " + tag);
            }
            case 217: {
                if ("layout-sw600dp/view_big_circle_card_item_0".equals(tag)) {
                    return new ImageItemBinding8(dataBindingComponent, view);
                }
                if ("layout/view_big_circle_card_item_0".equals(tag)) {
                    return new ViewBigCircleCardItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_big_circle_card_item is invalid. Received: " + tag);
            }
            case 218: {
                if ("layout/view_big_poster_card_item_0".equals(tag)) {
                    return new ClipItemBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_big_poster_card_item_0".equals(tag)) {
                    return new ImageCardPriceBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_big_poster_card_item is invalid. Received: " + tag);
            }
            case 219: {
                if ("layout-sw600dp/view_bigbanner_view_pager_0".equals(tag)) {
                    return new ViewPagerTabBinding(dataBindingComponent, view);
                }
                if ("layout/view_bigbanner_view_pager_0".equals(tag)) {
                    return new ViewPagerBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_bigbanner_view_pager is invalid. Received: " + tag);
            }
            case 220: {
                if ("layout/view_bottom_chooser_item_0".equals(tag)) {
                    return new TvTextBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_bottom_chooser_item_0".equals(tag)) {
                    return new ViewBottomChooserItemTabletBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_bottom_chooser_item is invalid. Received: " + tag);
            }
            case 221: {
                // This layout has a single accepted tag from the default folder. Its name ends in
                // display2, and that suffix is part of the string that must match.
                if ("layout/view_brightness_adjust_display2_0".equals(tag)) {
                    return new GaugeItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_brightness_adjust_display2 is invalid. Received: " + tag);
            }
            case 222: {
                if ("layout-sw600dp/view_category_menu_item_0".equals(tag)) {
                    return new IconNameItemBinding2(dataBindingComponent, view);
                }
                if ("layout/view_category_menu_item_0".equals(tag)) {
                    return new IconNameItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_category_menu_item is invalid. Received: " + tag);
            }
            case 223: {
                if ("layout/view_circle_card_item_0".equals(tag)) {
                    return new ImageItemBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_circle_card_item_0".equals(tag)) {
                    return new ImageItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_circle_card_item is invalid. Received: " + tag);
            }
            case 224: {
                if ("layout-sw600dp/view_circle_interested_person_card_item_0".equals(tag)) {
                    return new PersonItemBindingImpl(dataBindingComponent, view);
                }
                if ("layout/view_circle_interested_person_card_item_0".equals(tag)) {
                    return new PersonItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_circle_interested_person_card_item is invalid. Received: " + tag);
            }
            case 225: {
                // All three qualifier folders are handled for view_clip_header_item. A fourth
                // folder, such as a landscape-only phone copy, would need its own branch.
                if ("layout/view_clip_header_item_0".equals(tag)) {
                    return new ClipSortBindingImpl(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_clip_header_item_0".equals(tag)) {
                    return new SortHeaderBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp-land/view_clip_header_item_0".equals(tag)) {
                    return new ClipSortHeaderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_clip_header_item is invalid. Received: " + tag);
            }
            case 226: {
                if ("layout/view_clip_inform_0".equals(tag)) {
                    // Only this layout's bindings take their root as a View array rather than a
                    // single View. The one inflated view is wrapped in a one-element array here,
                    // so both variants of view_clip_inform receive exactly one root.
                    return new NextClipBinding(dataBindingComponent, new View[]{view});
                }
                if ("layout-sw600dp/view_clip_inform_0".equals(tag)) {
                    return new ClipInformBinding(dataBindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for view_clip_inform is invalid. Received: " + tag);
            }
            case 227: {
                // The landscape tablet copy is tested first, but only an exact tag match selects
                // it. Each of the three folders still reaches exactly one class.
                if ("layout-sw600dp-land/view_clipblock_item_0".equals(tag)) {
                    return new ClipItemBinding4(dataBindingComponent, view);
                }
                if ("layout/view_clipblock_item_0".equals(tag)) {
                    return new ClipItemBinding2(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_clipblock_item_0".equals(tag)) {
                    return new ClipItemBinding3(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_clipblock_item is invalid. Received: " + tag);
            }
            case 228: {
                if ("layout-sw600dp/view_comingsoon_control_body_0".equals(tag)) {
                    return new ComingSoonPlayerControlBinding(dataBindingComponent, view);
                }
                if ("layout/view_comingsoon_control_body_0".equals(tag)) {
                    return new ComingSoonPlayerBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_comingsoon_control_body is invalid. Received: " + tag);
            }
            case 229: {
                // This layout has default, sw600dp and sw600dp-land copies, and each yields a
                // distinct binding class.
                if ("layout-sw600dp/view_comingsoon_item_0".equals(tag)) {
                    return new ComingSoonDetailBinding(dataBindingComponent, view);
                }
                if ("layout/view_comingsoon_item_0".equals(tag)) {
                    return new ComingSoonItemBindingImpl(dataBindingComponent, view);
                }
                if ("layout-sw600dp-land/view_comingsoon_item_0".equals(tag)) {
                    return new TrailerDetailBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_comingsoon_item is invalid. Received: " + tag);
            }
            case 230: {
                if ("layout/view_cover_image_screen2_0".equals(tag)) {
                    return new CoverImageBinding4(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_cover_image_screen2_0".equals(tag)) {
                    return new CoverImageBinding5(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_cover_image_screen2 is invalid. Received: " + tag);
            }
            case 231: {
                // A single default-folder copy is accepted for this id. Any sw600dp variant of
                // this layout would need its own branch to bind.
                if ("layout/view_double_tap_seek_display2_0".equals(tag)) {
                    return new RewindFastForwardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_double_tap_seek_display2 is invalid. Received: " + tag);
            }
            case 232: {
                if ("layout-sw600dp/view_empty_item_0".equals(tag)) {
                    return new MessageBindingImpl(dataBindingComponent, view);
                }
                if ("layout/view_empty_item_0".equals(tag)) {
                    return new MessageItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_item is invalid. Received: " + tag);
            }
            case 233: {
                if ("layout/view_event_banner_card_item_0".equals(tag)) {
                    return new ImageOnlyBinding2(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_event_banner_card_item_0".equals(tag)) {
                    return new ImageItemBinding7(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_event_banner_card_item is invalid. Received: " + tag);
            }
            case 234: {
                if ("layout/view_favorite_contents_recommend_card_item_0".equals(tag)) {
                    return new ImageDescTitleBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_favorite_contents_recommend_card_item_0".equals(tag)) {
                    return new DescriptionCardBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_favorite_contents_recommend_card_item is invalid. Received: " + tag);
            }
            case 235: {
                if ("layout-sw600dp/view_genre_recommend_card_item_0".equals(tag)) {
                    return new ImageOnlyBinding4(dataBindingComponent, view);
                }
                if ("layout/view_genre_recommend_card_item_0".equals(tag)) {
                    return new ImageItemBinding9(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_genre_recommend_card_item is invalid. Received: " + tag);
            }
            case 236: {
                if ("layout/view_gnb_icon_wrapper_0".equals(tag)) {
                    return new ToggleIconBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_gnb_icon_wrapper is invalid. Received: " + tag);
            }
            case 237: {
                // The landscape tablet copy of view_gnb_item builds GnbItemBinding3. The default
                // copy builds BottomMenuBindingImpl, and the plain sw600dp copy builds
                // GnbItemBinding2.
                if ("layout-sw600dp-land/view_gnb_item_0".equals(tag)) {
                    return new GnbItemBinding3(dataBindingComponent, view);
                }
                if ("layout/view_gnb_item_0".equals(tag)) {
                    return new BottomMenuBindingImpl(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_gnb_item_0".equals(tag)) {
                    return new GnbItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_gnb_item is invalid. Received: " + tag);
            }
            case 238: {
                if ("layout-sw600dp/view_grid_content_item_0".equals(tag)) {
                    return new PriceBadgeItemBinding(dataBindingComponent, view);
                }
                if ("layout/view_grid_content_item_0".equals(tag)) {
                    return new DiscountPosterItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_grid_content_item is invalid. Received: " + tag);
            }
            case 239: {
                if ("layout/view_half_banner_card_item_0".equals(tag)) {
                    return new ImageItemBinding15(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_half_banner_card_item_0".equals(tag)) {
                    return new ImageOnlyBinding5(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_half_banner_card_item is invalid. Received: " + tag);
            }
            case 240: {
                if ("layout/view_holder_composition_content_item_0".equals(tag)) {
                    return new PosterCardBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_composition_content_item_0".equals(tag)) {
                    return new PosterSelectedBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_composition_content_item is invalid. Received: " + tag);
            }
            case 241: {
                if ("layout-sw600dp/view_holder_for_you_choice_0".equals(tag)) {
                    return new ForYouChoiceBinding2(dataBindingComponent, view);
                }
                if ("layout/view_holder_for_you_choice_0".equals(tag)) {
                    return new ForYouChoiceItemBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_choice is invalid. Received: " + tag);
            }
            case 242: {
                if ("layout/view_holder_for_you_recommend_block_0".equals(tag)) {
                    return new ForYouRecommendBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_for_you_recommend_block_0".equals(tag)) {
                    return new ForYouRecommendBlockBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_recommend_block is invalid. Received: " + tag);
            }
            case 243: {
                if ("layout/view_holder_for_you_recommend_block_vod_item_0".equals(tag)) {
                    return new ForYouVodItemBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_for_you_recommend_block_vod_item_0".equals(tag)) {
                    return new ForYouRecommendVodItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_recommend_block_vod_item is invalid. Received: " + tag);
            }
            case 244: {
                if ("layout/view_holder_for_you_recommend_today_0".equals(tag)) {
                    return new ForYouRecommendBinding3(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_for_you_recommend_today_0".equals(tag)) {
                    return new ForYouRecommendTodayBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_recommend_today is invalid. Received: " + tag);
            }
            case 245: {
                if ("layout/view_holder_for_you_recommend_today_vod_item_0".equals(tag)) {
                    return new ForYouVodItemBinding2(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_for_you_recommend_today_vod_item_0".equals(tag)) {
                    return new ForYouRecommendTodayVodItemBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_recommend_today_vod_item is invalid. Received: " + tag);
            }
            case 246: {
                if ("layout-sw600dp/view_holder_for_you_recommend_view_all_header_0".equals(tag)) {
                    return new ForYouRecommendHeaderBinding(dataBindingComponent, view);
                }
                if ("layout/view_holder_for_you_recommend_view_all_header_0".equals(tag)) {
                    return new ForYouHeaderBinding(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_for_you_recommend_view_all_header is invalid. Received: " + tag);
            }
            case 247: {
                // Three folder copies of view_holder_people_detail_info are accepted. Only the
                // exact folder prefix decides between PeopleInfoBinding6, PeopleInfoBinding8 and
                // PeopleInfoBinding5.
                if ("layout-sw600dp/view_holder_people_detail_info_0".equals(tag)) {
                    return new PeopleInfoBinding6(dataBindingComponent, view);
                }
                if ("layout-sw600dp-land/view_holder_people_detail_info_0".equals(tag)) {
                    return new PeopleInfoBinding8(dataBindingComponent, view);
                }
                if ("layout/view_holder_people_detail_info_0".equals(tag)) {
                    return new PeopleInfoBinding5(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_people_detail_info is invalid. Received: " + tag);
            }
            case 248: {
                // Three folder copies of view_holder_people_filmography are accepted: sw600dp,
                // default and sw600dp-land.
                if ("layout-sw600dp/view_holder_people_filmography_0".equals(tag)) {
                    return new PeopleInfoBinding2(dataBindingComponent, view);
                }
                if ("layout/view_holder_people_filmography_0".equals(tag)) {
                    return new PeopleItemBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp-land/view_holder_people_filmography_0".equals(tag)) {
                    return new PeopleInfoBinding3(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_people_filmography is invalid. Received: " + tag);
            }
            case 249: {
                // The title layout is handled the same way as the filmography list above. Each of
                // its three folder copies gets a separate class, so a tag with another prefix is
                // rejected.
                if ("layout-sw600dp-land/view_holder_people_filmography_title_0".equals(tag)) {
                    return new PeopleTitleBinding3(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_people_filmography_title_0".equals(tag)) {
                    return new PeopleItemBinding2(dataBindingComponent, view);
                }
                if ("layout/view_holder_people_filmography_title_0".equals(tag)) {
                    return new PeopleTitleBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_people_filmography_title is invalid. Received: " + tag);
            }
            case 250: {
                // Only the default and sw600dp copies of view_holder_quiz_item are accepted. A tag
                // from "layout-sw600dp-land" would throw, even on a landscape tablet.
                if ("layout/view_holder_quiz_item_0".equals(tag)) {
                    return new BodySubTitleBinding(dataBindingComponent, view);
                }
                if ("layout-sw600dp/view_holder_quiz_item_0".equals(tag)) {
                    return new BodySubTitleBinding2(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_holder_quiz_item is invalid. Received: " + tag);
            }
        }
        // Ids outside 201 to 250 match no case and produce null rather than an exception. Only a
        // known id paired with an unknown tag throws.
        return null;
    }

  // Picks the binding for layout ids 251 to 300 by the resource qualifier in the view's tag.
  private final ViewDataBinding createBindingRange5(DataBindingComponent component, View view, int internalId,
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
          return new SearchCornerItemBinding(component, view);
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
          return new VodItemBinding3(component, view);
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
          return new TitleListBinding(component, view);
        }
        if ("layout/view_holder_zk_home_composite_block_0".equals(tag)) {
          return new RecyclerTitleItemBinding(component, view);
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
          return new MediaPlayerBinding2(component, view);
        }
        if ("layout/view_http_media_0".equals(tag)) {
          return new HttpMediaPlayerBinding(component, view);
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


  // Creates the binding for layout ids 301 to 350, picking the class by the view's layout tag;
  // an unexpected tag is rejected, an unknown id gives null.
  private final ViewDataBinding createBindingRange6(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every check calls equals on the string literal rather than on tag, so a null tag never
    // raises NullPointerException here. A null tag matches nothing, and for ids 301 to 350 it ends
    // in the IllegalArgumentException with "Received: null". A tag that is not a String also
    // matches nothing and is rejected the same way.
    switch (internalId) {
      case 301:
        // With a single variant, only the plain "layout/" tag is accepted. A tag from any
        // qualified folder, such as "layout-sw600dp/view_inside_0", is rejected rather than bound
        // with this class.
        if (!"layout/view_inside_0".equals(tag)) {
          // The message carries the received tag, so a mismatch shows which folder's version of
          // the layout the view came from.
          throw new IllegalArgumentException("The tag for view_inside is invalid. Received: " + tag);
        }
        return new com.evtavik.smartrc.databinding.MediaInsideViewBinding(component, view);
      case 302:
        // For ids with two variants, the first test returns on a match and the second test is
        // negated. That makes the last variant the fallthrough return, and any other tag throws.
        // The tags are exact and distinct, so the order of the tests does not change which class
        // is built. A new variant must be added as another positive test before the negated one,
        // or its tag will be rejected.
        if ("layout/view_media_control_panel_ui_top_4_full_0".equals(tag)) {
          return new MediaControlPanelBinding2(component, view);
        }
        if (!"layout-sw600dp/view_media_control_panel_ui_top_4_full_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_media_control_panel_ui_top_4_full is invalid. Received: "
              + tag);
        }
        return new MediaControlPanelBinding3(component, view);
      case 303:
        if ("layout-sw600dp/view_media_control_panel_ui_top_4_normal_0".equals(tag)) {
          return new ViewMediaControlPanelUiTop4NormalBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_media_control_panel_ui_top_4_normal_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_media_control_panel_ui_top_4_normal is invalid. Received: "
              + tag);
        }
        return new ViewMediaControlPanelUiTop4NormalBindingImpl(component, view);
      // The tag text must match the layout file name character for character, including "pannel".
      // This differs from the "panel" spelling used by ids 302 and 303. Renaming the file or the
      // tag string alone makes this check throw.
      case 304:
        if ("layout/view_media_control_pannel_ui_0".equals(tag)) {
          return new ViewMediaControlPannelUiBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_media_control_pannel_ui_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_media_control_pannel_ui is invalid. Received: "
              + tag);
        }
        return new ViewMediaControlPannelUiBindingSw600dpImpl(component, view);
      case 305:
        if ("layout-sw600dp/view_media_control_ui_0".equals(tag)) {
          return new ViewMediaControlUiBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_media_control_ui_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_media_control_ui is invalid. Received: " + tag);
        }
        return new ViewMediaControlUiBindingImpl(component, view);
      case 306:
        if (!"layout/view_media_rating_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_media_rating is invalid. Received: " + tag);
        }
        return new ViewMediaRatingBindingImpl(component, view);
      case 307:
        if ("layout/view_monthly_banner_card_item_0".equals(tag)) {
          return new ViewMonthlyBannerCardItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_monthly_banner_card_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_monthly_banner_card_item is invalid. Received: "
              + tag);
        }
        return new ViewMonthlyBannerCardItemBindingSw600dpImpl(component, view);
      case 308:
        if ("layout-sw600dp/view_my_bottom_menu_item_0".equals(tag)) {
          return new MenuItemBinding4(component, view);
        }
        if (!"layout/view_my_bottom_menu_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_bottom_menu_item is invalid. Received: "
              + tag);
        }
        return new MenuItemBinding4(component, view);
      case 309:
        // Ids with three variants test two tags positively and keep the third as the negated
        // guard. "layout-sw600dp/" and "layout-sw600dp-land/" are separate strings, so under exact
        // comparison a landscape tablet tag can never be taken for the portrait tablet one, or the
        // reverse.
        if ("layout-sw600dp/view_my_favorite_header_item_0".equals(tag)) {
          return new ViewMyFavoriteHeaderItemBindingSw600dpImpl(component, view);
        }
        if ("layout/view_my_favorite_header_item_0".equals(tag)) {
          return new ViewMyFavoriteHeaderItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp-land/view_my_favorite_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_favorite_header_item is invalid. Received: "
              + tag);
        }
        return new ViewMyFavoriteHeaderItemBindingSw600dpLandImpl(component, view);
      case 310:
        if ("layout-sw600dp-land/view_my_favorite_item_0".equals(tag)) {
          return new ViewMyFavoriteItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout-sw600dp/view_my_favorite_item_0".equals(tag)) {
          return new ViewMyFavoriteItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_favorite_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_favorite_item is invalid. Received: " + tag);
        }
        return new ViewMyFavoriteItemBindingImpl(component, view);
      case 311:
        if (!"layout/view_my_profile_character_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_profile_character_item is invalid. Received: "
              + tag);
        }
        return new ViewMyProfileCharacterItemBindingImpl(component, view);
      // This id has a plain variant and a "layout-sw600dp-land/" variant but no "layout-sw600dp/"
      // one. So the tag "layout-sw600dp/view_my_profile_character_item_tablet_0" throws rather
      // than falling back to either class.
      case 312:
        if ("layout/view_my_profile_character_item_tablet_0".equals(tag)) {
          return new ViewMyProfileCharacterItemTabletBindingImpl(component, view);
        }
        if (!"layout-sw600dp-land/view_my_profile_character_item_tablet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_profile_character_item_tablet is invalid. Received: "
              + tag);
        }
        return new ViewMyProfileCharacterItemTabletBindingSw600dpLandImpl(component, view);
      case 313:
        if ("layout-sw600dp/view_my_recent_watch_header_item_0".equals(tag)) {
          return new ViewMyRecentWatchHeaderItemBindingSw600dpImpl(component, view);
        }
        if ("layout/view_my_recent_watch_header_item_0".equals(tag)) {
          return new ViewMyRecentWatchHeaderItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp-land/view_my_recent_watch_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_recent_watch_header_item is invalid. Received: "
              + tag);
        }
        return new ViewMyRecentWatchHeaderItemBindingSw600dpLandImpl(component, view);
      case 314:
        if ("layout-sw600dp-land/view_my_recent_watch_hor_item_0".equals(tag)) {
          return new ViewMyRecentWatchHorItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout-sw600dp/view_my_recent_watch_hor_item_0".equals(tag)) {
          return new ViewMyRecentWatchHorItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_recent_watch_hor_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_recent_watch_hor_item is invalid. Received: "
              + tag);
        }
        return new ViewMyRecentWatchHorItemBindingImpl(component, view);
      case 315:
        if ("layout-sw600dp-land/view_my_recent_watch_ver_item_0".equals(tag)) {
          return new ViewMyRecentWatchVerItemBindingSw600dpLandImpl(component, view);
        }
        if ("layout-sw600dp/view_my_recent_watch_ver_item_0".equals(tag)) {
          return new ViewMyRecentWatchVerItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_recent_watch_ver_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_recent_watch_ver_item is invalid. Received: "
              + tag);
        }
        return new ViewMyRecentWatchVerItemBindingImpl(component, view);
      case 316:
        if ("layout/view_my_tab_payment_header_item_0".equals(tag)) {
          return new ViewMyTabPaymentHeaderItemBindingImpl(component, view);
        }
        // Here the plain tag is tested first and the landscape tablet tag second, leaving
        // "layout-sw600dp/" as the fallthrough. The accepted set is the same three folders as for
        // id 313; only the order of the tests differs, which does not affect the result.
        if ("layout-sw600dp-land/view_my_tab_payment_header_item_0".equals(tag)) {
          return new ViewMyTabPaymentHeaderItemBindingSw600dpLandImpl(component, view);
        }
        if (!"layout-sw600dp/view_my_tab_payment_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_tab_payment_header_item is invalid. Received: "
              + tag);
        }
        return new ViewMyTabPaymentHeaderItemBindingSw600dpImpl(component, view);
      case 317:
        if ("layout-sw600dp/view_my_ticket_header_item_0".equals(tag)) {
          return new ViewMyTicketHeaderItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_ticket_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_ticket_header_item is invalid. Received: "
              + tag);
        }
        return new ViewMyTicketHeaderItemBindingImpl(component, view);
      case 318:
        if ("layout-sw600dp/view_my_ticket_monthly_item_0".equals(tag)) {
          return new ViewMyTicketMonthlyItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_ticket_monthly_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_ticket_monthly_item is invalid. Received: "
              + tag);
        }
        return new ViewMyTicketMonthlyItemBindingImpl(component, view);
      case 319:
        if ("layout-sw600dp/view_my_ticket_omnipack_item_0".equals(tag)) {
          return new ViewMyTicketOmnipackItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_my_ticket_omnipack_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_ticket_omnipack_item is invalid. Received: "
              + tag);
        }
        return new ViewMyTicketOmnipackItemBindingImpl(component, view);
      case 320:
        if ("layout/view_my_ticket_period_item_0".equals(tag)) {
          return new ViewMyTicketPeriodItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_my_ticket_period_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_my_ticket_period_item is invalid. Received: "
              + tag);
        }
        return new ViewMyTicketPeriodItemBindingSw600dpImpl(component, view);
      case 321:
        if (!"layout/view_normal_footer_block_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_normal_footer_block is invalid. Received: "
              + tag);
        }
        return new ViewNormalFooterBlockBindingImpl(component, view);
      case 322:
        if ("layout-sw600dp/view_ocean_info_block_0".equals(tag)) {
          return new ViewOceanInfoBlockBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_ocean_info_block_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_ocean_info_block is invalid. Received: " + tag);
        }
        return new ViewOceanInfoBlockBindingImpl(component, view);
      case 323:
        if ("layout-sw600dp/view_person_item_0".equals(tag)) {
          return new ViewPersonItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_person_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_person_item is invalid. Received: " + tag);
        }
        return new ViewPersonItemBindingImpl(component, view);
      case 324:
        if ("layout-sw600dp/view_play_option_item_0".equals(tag)) {
          return new ViewPlayOptionItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_play_option_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_play_option_item is invalid. Received: " + tag);
        }
        return new ViewPlayOptionItemBindingImpl(component, view);
      case 325:
        if ("layout/view_poster_card_item_0".equals(tag)) {
          return new ViewPosterCardItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_poster_card_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_poster_card_item is invalid. Received: " + tag);
        }
        return new ViewPosterCardItemBindingSw600dpImpl(component, view);
      // view_poster_item likewise pairs the plain layout with only the landscape tablet variant,
      // and "layout-sw600dp/view_poster_item_0" is rejected.
      case 326:
        if ("layout-sw600dp-land/view_poster_item_0".equals(tag)) {
          return new ViewPosterItemBindingSw600dpLandImpl(component, view);
        }
        if (!"layout/view_poster_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_poster_item is invalid. Received: " + tag);
        }
        return new PreviewItemBinding(component, view);
      case 327:
        if ("layout-sw600dp/view_profile_0".equals(tag)) {
          return new ViewProfileBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
        }
        return new ProfileSelectBinding4(component, view);
      case 328:
        if ("layout-sw600dp/view_quick_menu_0".equals(tag)) {
          return new ViewQuickMenuBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_quick_menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_quick_menu is invalid. Received: " + tag);
        }
        return new ViewQuickMenuBindingImpl(component, view);
      case 329:
        if ("layout/view_recommend_friend_success_history_item_0".equals(tag)) {
          return new ViewRecommendFriendSuccessHistoryItemBindingImpl(component, view);
        }
        if ("layout-sw600dp-land/view_recommend_friend_success_history_item_0".equals(tag)) {
          return new ViewRecommendFriendSuccessHistoryItemBindingSw600dpLandImpl(component, view);
        }
        if (!"layout-sw600dp/view_recommend_friend_success_history_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_recommend_friend_success_history_item is invalid. Received: "
              + tag);
        }
        return new ViewRecommendFriendSuccessHistoryItemBindingSw600dpImpl(component, view);
      case 330:
        if (!"layout/view_scale_display_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_scale_display is invalid. Received: " + tag);
        }
        return new ScaleBindingImpl(component, view);
      case 331:
        if (!"layout/view_seek_adjust_display2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_seek_adjust_display2 is invalid. Received: "
              + tag);
        }
        return new ZemSeekRelativeBinding(component, view);
      case 332:
        if ("layout-sw600dp/view_series_empty_item_0".equals(tag)) {
          return new ViewSeriesEmptyItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_series_empty_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_empty_item is invalid. Received: " + tag);
        }
        return new ViewSeriesEmptyItemBindingImpl(component, view);
      // view_series_empty_item_2 is a separate layout from view_series_empty_item at id 332, not a
      // variant of it. Its tag ends in "_2_0", and only its plain folder version is accepted.
      case 333:
        if (!"layout/view_series_empty_item_2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_empty_item_2 is invalid. Received: "
              + tag);
        }
        return new ViewSeriesEmptyItem2BindingImpl(component, view);
      case 334:
        if ("layout-sw600dp/view_series_footer_item_0".equals(tag)) {
          return new ViewSeriesFooterItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_series_footer_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_footer_item is invalid. Received: "
              + tag);
        }
        return new ViewSeriesFooterItemBindingImpl(component, view);
      case 335:
        if ("layout/view_series_item_0".equals(tag)) {
          return new ViewSeriesItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_series_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_item is invalid. Received: " + tag);
        }
        return new ViewSeriesItemBindingSw600dpImpl(component, view);
      case 336:
        if ("layout/view_series_item_in_side_list_0".equals(tag)) {
          return new ViewSeriesItemInSideListBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_series_item_in_side_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_item_in_side_list is invalid. Received: "
              + tag);
        }
        return new ViewSeriesItemInSideListBindingSw600dpImpl(component, view);
      case 337:
        if ("layout-sw600dp/view_series_items_header_0".equals(tag)) {
          return new ViewSeriesItemsHeaderBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_series_items_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_series_items_header is invalid. Received: "
              + tag);
        }
        return new ViewSeriesItemsHeaderBindingImpl(component, view);
      // This id's second variant is keyed on "layout-w960dp/", an available-width qualifier rather
      // than smallest width. It yields the W960dpImpl class, and no sw600dp tag is accepted for
      // this layout.
      case 338:
        if ("layout/view_side_grid_content_item_0".equals(tag)) {
          return new ViewSideGridContentItemBindingImpl(component, view);
        }
        if (!"layout-w960dp/view_side_grid_content_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_side_grid_content_item is invalid. Received: "
              + tag);
        }
        return new ViewSideGridContentItemBindingW960dpImpl(component, view);
      case 339:
        if ("layout/view_side_list_0".equals(tag)) {
          return new ViewSideListBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_side_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_side_list is invalid. Received: " + tag);
        }
        return new ViewSideListBindingSw600dpImpl(component, view);
      case 340:
        if ("layout-sw600dp/view_similar_content_card_item_0".equals(tag)) {
          return new ViewSimilarContentCardItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_similar_content_card_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_similar_content_card_item is invalid. Received: "
              + tag);
        }
        return new ViewSimilarContentCardItemBindingImpl(component, view);
      case 341:
        if (!"layout/view_speed_display_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_speed_display is invalid. Received: " + tag);
        }
        return new ViewSpeedDisplayBindingImpl(component, view);
      case 342:
        if ("layout-sw600dp/view_square_card_item_0".equals(tag)) {
          return new ViewSquareCardItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_square_card_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_square_card_item is invalid. Received: " + tag);
        }
        return new ViewSquareCardItemBindingImpl(component, view);
      case 343:
        if ("layout-sw600dp/view_sub_normal_title_item_0".equals(tag)) {
          return new ViewSubNormalTitleItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_sub_normal_title_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_sub_normal_title_item is invalid. Received: "
              + tag);
        }
        return new ViewSubNormalTitleItemBindingImpl(component, view);
      case 344:
        if ("layout/view_sub_tab_item_0".equals(tag)) {
          return new ViewSubTabItemBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_sub_tab_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_sub_tab_item is invalid. Received: " + tag);
        }
        return new ViewSubTabItemBindingSw600dpImpl(component, view);
      case 345:
        if ("layout/view_synopsis_header_0".equals(tag)) {
          return new SynopsisFragmentBinding(component, view);
        }
        if (!"layout-sw600dp/view_synopsis_header_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_synopsis_header is invalid. Received: " + tag);
        }
        return new SynopsisHeaderDetailBinding(component, view);
      case 346:
        if ("layout-sw600dp/view_thumbnail_card_item_0".equals(tag)) {
          return new ViewThumbnailCardItemBindingSw600dpImpl(component, view);
        }
        if (!"layout/view_thumbnail_card_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_thumbnail_card_item is invalid. Received: "
              + tag);
        }
        return new ViewThumbnailCardItemBindingImpl(component, view);
      case 347:
        if (!"layout/view_top_button_footer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_top_button_footer is invalid. Received: " + tag);
        }
        return new ViewTopButtonFooterBindingImpl(component, view);
      case 348:
        if ("layout/view_top_menu_0".equals(tag)) {
          return new NotiBinding(component, view);
        }
        if (!"layout-sw600dp/view_top_menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_top_menu is invalid. Received: " + tag);
        }
        return new NotificationItemBinding2(component, view);
      case 349:
        if ("layout/view_top_menu_container_0".equals(tag)) {
          return new ViewTopMenuContainerBindingImpl(component, view);
        }
        if (!"layout-sw600dp/view_top_menu_container_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_top_menu_container is invalid. Received: "
              + tag);
        }
        return new ViewTopMenuContainerBindingSw600dpImpl(component, view);
      case 350:
        if (!"layout/view_tree_menu_footer_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_tree_menu_footer_item is invalid. Received: "
              + tag);
        }
        return new ViewTreeMenuFooterItemBindingImpl(component, view);
      // Ids outside 301 to 350 return null instead of throwing. For them the tag is never
      // examined, so even a malformed or null tag passes through without error.
      default:
        return null;
    }
  }

  // Maps binding variable ids to their variable names.
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 40 with no gaps. get with any other key returns null.
     */
    static final SparseArray<String> sKeys;
    static {
      // An initial capacity of 41 equals the number of entries below, so the backing arrays are
      // sized once. Adding a variable without raising this number makes put grow them.
      sKeys = new SparseArray<String>(41);

      // Id 0 is the reserved "_all" id, which data binding uses to signal that every bound
      // property changed. Real variable ids start at 1.
      sKeys.put(0, "_all");
      // After "_all", names follow ascending string order. That is why "viewModel" (23) comes
      // after "view" (22), and "zemBaseView" (24) comes before "zem_base_container" (26):
      // uppercase letters sort before the underscore. Keeping that order means a name inserted in
      // the middle moves every later name to a new id. Because keys are put in ascending order,
      // each put appends to the SparseArray instead of shifting entries.
      sKeys.put(1, "child_manage_holder");
      sKeys.put(2, "diag_holder");
      sKeys.put(3, "fragment");
      sKeys.put(4, "fragment_creative_observe");
      sKeys.put(5, "fragment_english_level_report");
      sKeys.put(6, "fragment_infant_develop");
      sKeys.put(7, "holder");
      sKeys.put(8, "idea_graph");
      sKeys.put(9, "item");
      sKeys.put(10, "monthly_holder");
      sKeys.put(11, "my_bottom_menu_holder");
      sKeys.put(12, "my_coupon_point_fragment_sub");
      sKeys.put(13, "my_oksusu_purchase_vod_fragment");
      sKeys.put(14, "my_payments_fragment_okcashbag");
      sKeys.put(15, "my_promotion");
      sKeys.put(16, "my_purchase_history_fragment_sub");
      sKeys.put(17, "noti");
      sKeys.put(18, "owner");
      sKeys.put(19, "recent_watch_holder");
      sKeys.put(20, "select_btn");
      sKeys.put(21, "ticket");
      sKeys.put(22, "view");
      sKeys.put(23, "viewModel");
      sKeys.put(24, "zemBaseView");
      sKeys.put(25, "zemWebView");
      sKeys.put(26, "zem_base_container");
      sKeys.put(27, "zem_diagnostic");
      sKeys.put(28, "zem_main");
      sKeys.put(29, "zem_my_child_manage");
      sKeys.put(30, "zem_my_main");
      sKeys.put(31, "zem_my_month_report");
      sKeys.put(32, "zem_my_profile_manager");
      sKeys.put(33, "zem_my_profile_register");
      sKeys.put(34, "zem_my_report");
      sKeys.put(35, "zem_my_study");
      sKeys.put(36, "zem_my_watching");
      sKeys.put(37, "zem_search");
      sKeys.put(38, "zem_two_number_popup");
      sKeys.put(39, "zem_twopicker");
      // The highest id is 40. A put that reuses an existing id replaces that name rather than
      // adding a second one.
      sKeys.put(40, "zem_voice_search");
    }
  }
}
