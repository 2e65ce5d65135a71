/*
 * Turns an inflated layout's root view into the binding object for that layout, for the
 * data-binding runtime. A layout resource id goes through layoutIds to a local number from 1 to
 * 126. getDataBinder switches on that number, checks that the root view's tag equals the expected
 * "layout/<name>_0" string, and builds the matching binding. getLayoutId works the other way, from
 * a tag string through LayoutTagMap to the resource id. convertBrIdToString reads binding-variable
 * names from InnerBrLookup, and collectDependencies hands the runtime three more mappers to ask.
 * Every table is static and filled once in a static initializer, so no call order between the
 * methods matters.
 */
package com.video.cotton;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.databinding.ActivityAboutBindingImpl;
import com.video.cotton.databinding.ActivityClassifyBindingImpl;
import com.video.cotton.databinding.ActivityCollectBindingImpl;
import com.video.cotton.databinding.ActivityComicDetailsBindingImpl;
import com.video.cotton.databinding.ActivityComicListBindingImpl;
import com.video.cotton.databinding.ActivityComicSearchBindingImpl;
import com.video.cotton.databinding.ActivityContactBindingImpl;
import com.video.cotton.databinding.ActivityDisclaimerBindingImpl;
import com.video.cotton.databinding.ActivityDownBindingImpl;
import com.video.cotton.databinding.ActivityFeedbackBindingImpl;
import com.video.cotton.databinding.ActivityFirstBindingImpl;
import com.video.cotton.databinding.ActivityFullBindingImpl;
import com.video.cotton.databinding.ActivityGameBindingImpl;
import com.video.cotton.databinding.ActivityGameWebBindingImpl;
import com.video.cotton.databinding.ActivityLiveBindingImpl;
import com.video.cotton.databinding.ActivityLocalBindingImpl;
import com.video.cotton.databinding.ActivityLoginBindingImpl;
import com.video.cotton.databinding.ActivityLoginRegisterBindingImpl;
import com.video.cotton.databinding.ActivityMainBindingImpl;
import com.video.cotton.databinding.ActivityMoreBindingImpl;
import com.video.cotton.databinding.ActivityNovelBindingImpl;
import com.video.cotton.databinding.ActivityNovelDetailBindingImpl;
import com.video.cotton.databinding.ActivityNovelListBindingImpl;
import com.video.cotton.databinding.ActivityNovelReadBindingImpl;
import com.video.cotton.databinding.ActivityPlayBindingImpl;
import com.video.cotton.databinding.ActivityPrivacyBindingImpl;
import com.video.cotton.databinding.ActivityRankBindingImpl;
import com.video.cotton.databinding.ActivityReadComicBindingImpl;
import com.video.cotton.databinding.ActivityRecordBindingImpl;
import com.video.cotton.databinding.ActivitySearchBindingImpl;
import com.video.cotton.databinding.ActivitySearchBookBindingImpl;
import com.video.cotton.databinding.ActivityShareBindingImpl;
import com.video.cotton.databinding.ActivityShortBindingImpl;
import com.video.cotton.databinding.ActivityTopicDetailsBindingImpl;
import com.video.cotton.databinding.BannerHomeBindingImpl;
import com.video.cotton.databinding.ChapterItemBindingImpl;
import com.video.cotton.databinding.ChapterPopupBindingImpl;
import com.video.cotton.databinding.ChapterPopupItemBindingImpl;
import com.video.cotton.databinding.ClassifyItemBindingImpl;
import com.video.cotton.databinding.ClassifyTypeItemBindingImpl;
import com.video.cotton.databinding.ComicContentItemBindingImpl;
import com.video.cotton.databinding.ComicItemBindingImpl;
import com.video.cotton.databinding.DetailsHeaderBindingImpl;
import com.video.cotton.databinding.DmColorItemBindingImpl;
import com.video.cotton.databinding.DmCommentItemBindingImpl;
import com.video.cotton.databinding.DownPopupBindingImpl;
import com.video.cotton.databinding.DrawAdItemViewBindingImpl;
import com.video.cotton.databinding.FileTxtItemBindingImpl;
import com.video.cotton.databinding.FragmentComicBindingImpl;
import com.video.cotton.databinding.FragmentCommentBindingImpl;
import com.video.cotton.databinding.FragmentDetailsBindingImpl;
import com.video.cotton.databinding.FragmentFindBindingImpl;
import com.video.cotton.databinding.FragmentGameBindingImpl;
import com.video.cotton.databinding.FragmentHomeBindingImpl;
import com.video.cotton.databinding.FragmentHomeChildBindingImpl;
import com.video.cotton.databinding.FragmentLiveBindingImpl;
import com.video.cotton.databinding.FragmentMindBindingImpl;
import com.video.cotton.databinding.FragmentMineBindingImpl;
import com.video.cotton.databinding.FragmentNovelBindingImpl;
import com.video.cotton.databinding.FragmentRankBindingImpl;
import com.video.cotton.databinding.FragmentShareBindingImpl;
import com.video.cotton.databinding.FragmentShortBindingImpl;
import com.video.cotton.databinding.FragmentSystemBindingImpl;
import com.video.cotton.databinding.FragmentTopicBindingImpl;
import com.video.cotton.databinding.GameItemBindingImpl;
import com.video.cotton.databinding.HomeBannerBindingImpl;
import com.video.cotton.databinding.HomeCommonBindingImpl;
import com.video.cotton.databinding.HomeHotBindingImpl;
import com.video.cotton.databinding.HomeHotItemBindingImpl;
import com.video.cotton.databinding.HomeItemBindingImpl;
import com.video.cotton.databinding.HomeLikeItemBindingImpl;
import com.video.cotton.databinding.HomeTagBindingImpl;
import com.video.cotton.databinding.HomeTitleItemBindingImpl;
import com.video.cotton.databinding.ItemCollectBindingImpl;
import com.video.cotton.databinding.ItemComicRecordBindingImpl;
import com.video.cotton.databinding.ItemCommentBindingImpl;
import com.video.cotton.databinding.ItemContentBindingImpl;
import com.video.cotton.databinding.ItemDownBindingImpl;
import com.video.cotton.databinding.ItemHistoryBindingImpl;
import com.video.cotton.databinding.ItemHistoryChildBindingImpl;
import com.video.cotton.databinding.ItemHotBindingImpl;
import com.video.cotton.databinding.ItemHotChildBindingImpl;
import com.video.cotton.databinding.ItemMineRecordBindingImpl;
import com.video.cotton.databinding.ItemParseBindingImpl;
import com.video.cotton.databinding.ItemRecommendBindingImpl;
import com.video.cotton.databinding.ItemRecordBindingImpl;
import com.video.cotton.databinding.ItemSeriesBindingImpl;
import com.video.cotton.databinding.ItemSeriesPopupBindingImpl;
import com.video.cotton.databinding.ItemSeriesRightPopupBindingImpl;
import com.video.cotton.databinding.ItemSourceBindingImpl;
import com.video.cotton.databinding.ItemTipBindingImpl;
import com.video.cotton.databinding.LayoutAdControlViewBindingImpl;
import com.video.cotton.databinding.LiveItemBindingImpl;
import com.video.cotton.databinding.LookAdItemBindingImpl;
import com.video.cotton.databinding.NgBannerItemBindingImpl;
import com.video.cotton.databinding.NgGridItemBindingImpl;
import com.video.cotton.databinding.NgLandItemBindingImpl;
import com.video.cotton.databinding.NovelAdItemBindingImpl;
import com.video.cotton.databinding.NovelChapterItemBindingImpl;
import com.video.cotton.databinding.NovelItemBindingImpl;
import com.video.cotton.databinding.NovelSearchContentItemBindingImpl;
import com.video.cotton.databinding.NovelTitleItemBindingImpl;
import com.video.cotton.databinding.PopupAdTipBindingImpl;
import com.video.cotton.databinding.PopupChangeNovelBindingImpl;
import com.video.cotton.databinding.PopupEditCommentBindingImpl;
import com.video.cotton.databinding.PopupExitBindingImpl;
import com.video.cotton.databinding.PopupIntroBindingImpl;
import com.video.cotton.databinding.PopupInvitationBindingImpl;
import com.video.cotton.databinding.PopupNoticeBindingImpl;
import com.video.cotton.databinding.PopupSendDmBindingImpl;
import com.video.cotton.databinding.PopupSourceBindingImpl;
import com.video.cotton.databinding.PopupUpdateBindingImpl;
import com.video.cotton.databinding.QuestionItemBindingImpl;
import com.video.cotton.databinding.RankItemBindingImpl;
import com.video.cotton.databinding.RecordUserItemBindingImpl;
import com.video.cotton.databinding.SearchHistoryItemBindingImpl;
import com.video.cotton.databinding.SearchHistoryTitleItemBindingImpl;
import com.video.cotton.databinding.SearchRecommendItemBindingImpl;
import com.video.cotton.databinding.SearchTitleItemBindingImpl;
import com.video.cotton.databinding.SeriesPopupBindingImpl;
import com.video.cotton.databinding.SeriesRightPopupBindingImpl;
import com.video.cotton.databinding.SourceChapterItemBindingImpl;
import com.video.cotton.databinding.SourceItemBindingImpl;
import com.video.cotton.databinding.TopicDetailsItemBindingImpl;
import com.video.cotton.databinding.TopicItemBindingImpl;
import com.video.cotton.databinding.UserGirdItemBindingImpl;
import com.wandou.plan.xczj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper so the data-binding runtime can ask it for bindings.
 * Instances have no fields of their own, so all state lives in the static tables and any instance
 * answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the layouts this mapper knows. They run from 1 to 126 with no gaps, in the
   * same order as the imports, the tables and the switch cases. They start at 1 because layoutIds
   * returns 0 for an id it does not hold, so 0 must stay free to mean "not one of ours".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;
  /**
   * Each constant name is the resource name upper-cased with its underscores dropped:
   * activity_classify becomes LAYOUT_ACTIVITYCLASSIFY, and activity_comic_details on the next
   * lines becomes LAYOUT_ACTIVITYCOMICDETAILS.
   */
  private static final int LAYOUT_ACTIVITYCLASSIFY = 2;
  private static final int LAYOUT_ACTIVITYCOLLECT = 3;
  private static final int LAYOUT_ACTIVITYCOMICDETAILS = 4;
  private static final int LAYOUT_ACTIVITYCOMICLIST = 5;
  private static final int LAYOUT_ACTIVITYCOMICSEARCH = 6;
  private static final int LAYOUT_ACTIVITYCONTACT = 7;
  private static final int LAYOUT_ACTIVITYDISCLAIMER = 8;
  private static final int LAYOUT_ACTIVITYDOWN = 9;
  private static final int LAYOUT_ACTIVITYFEEDBACK = 10;
  private static final int LAYOUT_ACTIVITYFIRST = 11;
  private static final int LAYOUT_ACTIVITYFULL = 12;
  private static final int LAYOUT_ACTIVITYGAME = 13;
  private static final int LAYOUT_ACTIVITYGAMEWEB = 14;
  private static final int LAYOUT_ACTIVITYLIVE = 15;
  private static final int LAYOUT_ACTIVITYLOCAL = 16;
  private static final int LAYOUT_ACTIVITYLOGIN = 17;
  private static final int LAYOUT_ACTIVITYLOGINREGISTER = 18;
  /**
   * activity_main is number 19, so its lookup ends inside the first switch of getDataBinder and
   * never reaches the second one.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 19;
  private static final int LAYOUT_ACTIVITYMORE = 20;
  private static final int LAYOUT_ACTIVITYNOVEL = 21;
  private static final int LAYOUT_ACTIVITYNOVELDETAIL = 22;
  private static final int LAYOUT_ACTIVITYNOVELLIST = 23;
  private static final int LAYOUT_ACTIVITYNOVELREAD = 24;
  private static final int LAYOUT_ACTIVITYPLAY = 25;
  private static final int LAYOUT_ACTIVITYPRIVACY = 26;
  private static final int LAYOUT_ACTIVITYRANK = 27;
  private static final int LAYOUT_ACTIVITYREADCOMIC = 28;
  private static final int LAYOUT_ACTIVITYRECORD = 29;
  private static final int LAYOUT_ACTIVITYSEARCH = 30;
  private static final int LAYOUT_ACTIVITYSEARCHBOOK = 31;
  private static final int LAYOUT_ACTIVITYSHARE = 32;
  private static final int LAYOUT_ACTIVITYSHORT = 33;
  /**
   * 34 is the last activity layout. The numbering runs on into the other layout groups with no
   * jump, so the number alone does not show what kind of layout it is.
   */
  private static final int LAYOUT_ACTIVITYTOPICDETAILS = 34;
  /**
   * banner_home (35) and home_banner (66, below) are two different layouts. They differ only in
   * word order, and each has its own constant, tag and binding class.
   */
  private static final int LAYOUT_BANNERHOME = 35;
  private static final int LAYOUT_CHAPTERITEM = 36;
  private static final int LAYOUT_CHAPTERPOPUP = 37;
  private static final int LAYOUT_CHAPTERPOPUPITEM = 38;
  private static final int LAYOUT_CLASSIFYITEM = 39;
  private static final int LAYOUT_CLASSIFYTYPEITEM = 40;
  private static final int LAYOUT_COMICCONTENTITEM = 41;
  private static final int LAYOUT_COMICITEM = 42;
  private static final int LAYOUT_DETAILSHEADER = 43;
  private static final int LAYOUT_DMCOLORITEM = 44;
  private static final int LAYOUT_DMCOMMENTITEM = 45;
  private static final int LAYOUT_DOWNPOPUP = 46;
  private static final int LAYOUT_DRAWADITEMVIEW = 47;
  private static final int LAYOUT_FILETXTITEM = 48;
  /**
   * fragment_comic is 49, one below the split point in getDataBinder, so it is still handled by
   * the first switch.
   */
  private static final int LAYOUT_FRAGMENTCOMIC = 49;
  /**
   * 50 is the boundary in getDataBinder. This value and every lower one are handled by the first
   * switch. Values from 51 up reach only the second switch, which sits behind a "> 50" check. A
   * new constant's number therefore decides which switch must hold its case.
   */
  private static final int LAYOUT_FRAGMENTCOMMENT = 50;
  /**
   * 51 is the first number sent to the second switch. Its case must live there, because the first
   * switch has no case for it and falls through.
   */
  private static final int LAYOUT_FRAGMENTDETAILS = 51;
  private static final int LAYOUT_FRAGMENTFIND = 52;
  private static final int LAYOUT_FRAGMENTGAME = 53;
  private static final int LAYOUT_FRAGMENTHOME = 54;
  private static final int LAYOUT_FRAGMENTHOMECHILD = 55;
  private static final int LAYOUT_FRAGMENTLIVE = 56;
  private static final int LAYOUT_FRAGMENTMIND = 57;
  private static final int LAYOUT_FRAGMENTMINE = 58;
  private static final int LAYOUT_FRAGMENTNOVEL = 59;
  private static final int LAYOUT_FRAGMENTRANK = 60;
  private static final int LAYOUT_FRAGMENTSHARE = 61;
  private static final int LAYOUT_FRAGMENTSHORT = 62;
  private static final int LAYOUT_FRAGMENTSYSTEM = 63;
  private static final int LAYOUT_FRAGMENTTOPIC = 64;
  private static final int LAYOUT_GAMEITEM = 65;
  private static final int LAYOUT_HOMEBANNER = 66;
  private static final int LAYOUT_HOMECOMMON = 67;
  private static final int LAYOUT_HOMEHOT = 68;
  private static final int LAYOUT_HOMEHOTITEM = 69;
  private static final int LAYOUT_HOMEITEM = 70;
  private static final int LAYOUT_HOMELIKEITEM = 71;
  private static final int LAYOUT_HOMETAG = 72;
  private static final int LAYOUT_HOMETITLEITEM = 73;
  private static final int LAYOUT_ITEMCOLLECT = 74;
  private static final int LAYOUT_ITEMCOMICRECORD = 75;
  private static final int LAYOUT_ITEMCOMMENT = 76;
  private static final int LAYOUT_ITEMCONTENT = 77;
  private static final int LAYOUT_ITEMDOWN = 78;
  private static final int LAYOUT_ITEMHISTORY = 79;
  private static final int LAYOUT_ITEMHISTORYCHILD = 80;
  private static final int LAYOUT_ITEMHOT = 81;
  private static final int LAYOUT_ITEMHOTCHILD = 82;
  private static final int LAYOUT_ITEMMINERECORD = 83;
  private static final int LAYOUT_ITEMPARSE = 84;
  private static final int LAYOUT_ITEMRECOMMEND = 85;
  private static final int LAYOUT_ITEMRECORD = 86;
  private static final int LAYOUT_ITEMSERIES = 87;
  private static final int LAYOUT_ITEMSERIESPOPUP = 88;
  private static final int LAYOUT_ITEMSERIESRIGHTPOPUP = 89;
  private static final int LAYOUT_ITEMSOURCE = 90;
  private static final int LAYOUT_ITEMTIP = 91;
  /**
   * This resource name starts with "layout" itself, so the constant repeats the word as
   * LAYOUT_LAYOUTADCONTROLVIEW. The matching tag, further down, is
   * "layout/layout_ad_control_view_0".
   */
  private static final int LAYOUT_LAYOUTADCONTROLVIEW = 92;
  private static final int LAYOUT_LIVEITEM = 93;
  private static final int LAYOUT_LOOKADITEM = 94;
  private static final int LAYOUT_NGBANNERITEM = 95;
  private static final int LAYOUT_NGGRIDITEM = 96;
  private static final int LAYOUT_NGLANDITEM = 97;
  private static final int LAYOUT_NOVELADITEM = 98;
  private static final int LAYOUT_NOVELCHAPTERITEM = 99;
  private static final int LAYOUT_NOVELITEM = 100;
  private static final int LAYOUT_NOVELSEARCHCONTENTITEM = 101;
  private static final int LAYOUT_NOVELTITLEITEM = 102;
  /**
   * The popup layouts hold the consecutive numbers 103 to 112, all in the second switch.
   */
  private static final int LAYOUT_POPUPADTIP = 103;
  private static final int LAYOUT_POPUPCHANGENOVEL = 104;
  private static final int LAYOUT_POPUPEDITCOMMENT = 105;
  private static final int LAYOUT_POPUPEXIT = 106;
  private static final int LAYOUT_POPUPINTRO = 107;
  private static final int LAYOUT_POPUPINVITATION = 108;
  private static final int LAYOUT_POPUPNOTICE = 109;
  private static final int LAYOUT_POPUPSENDDM = 110;
  private static final int LAYOUT_POPUPSOURCE = 111;
  private static final int LAYOUT_POPUPUPDATE = 112;
  private static final int LAYOUT_QUESTIONITEM = 113;
  private static final int LAYOUT_RANKITEM = 114;
  private static final int LAYOUT_RECORDUSERITEM = 115;
  private static final int LAYOUT_SEARCHHISTORYITEM = 116;
  private static final int LAYOUT_SEARCHHISTORYTITLEITEM = 117;
  private static final int LAYOUT_SEARCHRECOMMENDITEM = 118;
  private static final int LAYOUT_SEARCHTITLEITEM = 119;
  /**
   * series_popup (120) is a different layout from item_series_popup (88), and series_right_popup
   * (121) is a different layout from item_series_right_popup (89). Each has its own case and tag.
   */
  private static final int LAYOUT_SERIESPOPUP = 120;
  private static final int LAYOUT_SERIESRIGHTPOPUP = 121;
  private static final int LAYOUT_SOURCECHAPTERITEM = 122;
  private static final int LAYOUT_SOURCEITEM = 123;
  private static final int LAYOUT_TOPICDETAILSITEM = 124;
  private static final int LAYOUT_TOPICITEM = 125;
  /**
   * 126 is the highest local number. layoutIds and tagToLayoutId are both created with an initial
   * capacity of 126 to match the entry count.
   */
  private static final int LAYOUT_USERGIRDITEM = 126;

  /**
   * Maps a layout resource id to its local number; both getDataBinder overloads read it.
   * SparseIntArray.get returns 0 for a missing key, which is why no local number is 0. The table
   * is public, static and mutable, so a write to it changes lookups for every instance of this
   * mapper.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(126);

  /**
   * Holds the tag-to-layout table. As a nested class it is initialized only when its field is
   * first used, so the string map is built on the first getLayoutId call with a non-null tag.
   * Callers that only look up by layout id never build it.
   */
  public static final class LayoutTagMap {
    /**
     * Keys are the tag strings found on a layout's root view; values are R.layout ids. A key
     * missing from this map makes getLayoutId answer 0, the same answer as for a null tag.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(126);

    static {
      // Every key is built as "layout/" plus the resource name plus "_0". For example,
      // "layout/activity_about_0" resolves to R.layout.activity_about, the same layout that
      // layoutIds maps to LAYOUT_ACTIVITYABOUT, so a tag and a layout id lead to the same binding.
      tagToLayoutId.put("layout/activity_about_0", R.layout.activity_about);
      tagToLayoutId.put("layout/activity_classify_0", R.layout.activity_classify);
      tagToLayoutId.put("layout/activity_collect_0", R.layout.activity_collect);
      tagToLayoutId.put("layout/activity_comic_details_0", R.layout.activity_comic_details);
      tagToLayoutId.put("layout/activity_comic_list_0", R.layout.activity_comic_list);
      tagToLayoutId.put("layout/activity_comic_search_0", R.layout.activity_comic_search);
      tagToLayoutId.put("layout/activity_contact_0", R.layout.activity_contact);
      tagToLayoutId.put("layout/activity_disclaimer_0", R.layout.activity_disclaimer);
      tagToLayoutId.put("layout/activity_down_0", R.layout.activity_down);
      tagToLayoutId.put("layout/activity_feedback_0", R.layout.activity_feedback);
      tagToLayoutId.put("layout/activity_first_0", R.layout.activity_first);
      tagToLayoutId.put("layout/activity_full_0", R.layout.activity_full);
      tagToLayoutId.put("layout/activity_game_0", R.layout.activity_game);
      tagToLayoutId.put("layout/activity_game_web_0", R.layout.activity_game_web);
      tagToLayoutId.put("layout/activity_live_0", R.layout.activity_live);
      tagToLayoutId.put("layout/activity_local_0", R.layout.activity_local);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/activity_login_register_0", R.layout.activity_login_register);
      // "layout/activity_main_0" resolves to R.layout.activity_main. Passing that id to
      // getDataBinder gives local number 19, which checks the same string again before building
      // ActivityMainBindingImpl.
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_more_0", R.layout.activity_more);
      tagToLayoutId.put("layout/activity_novel_0", R.layout.activity_novel);
      tagToLayoutId.put("layout/activity_novel_detail_0", R.layout.activity_novel_detail);
      tagToLayoutId.put("layout/activity_novel_list_0", R.layout.activity_novel_list);
      tagToLayoutId.put("layout/activity_novel_read_0", R.layout.activity_novel_read);
      tagToLayoutId.put("layout/activity_play_0", R.layout.activity_play);
      tagToLayoutId.put("layout/activity_privacy_0", R.layout.activity_privacy);
      tagToLayoutId.put("layout/activity_rank_0", R.layout.activity_rank);
      tagToLayoutId.put("layout/activity_read_comic_0", R.layout.activity_read_comic);
      tagToLayoutId.put("layout/activity_record_0", R.layout.activity_record);
      tagToLayoutId.put("layout/activity_search_0", R.layout.activity_search);
      tagToLayoutId.put("layout/activity_search_book_0", R.layout.activity_search_book);
      tagToLayoutId.put("layout/activity_share_0", R.layout.activity_share);
      tagToLayoutId.put("layout/activity_short_0", R.layout.activity_short);
      tagToLayoutId.put("layout/activity_topic_details_0", R.layout.activity_topic_details);
      // Tag for banner_home. Note that "layout/home_banner_0" further down is a separate key for a
      // separate layout.
      tagToLayoutId.put("layout/banner_home_0", R.layout.banner_home);
      tagToLayoutId.put("layout/chapter_item_0", R.layout.chapter_item);
      tagToLayoutId.put("layout/chapter_popup_0", R.layout.chapter_popup);
      tagToLayoutId.put("layout/chapter_popup_item_0", R.layout.chapter_popup_item);
      tagToLayoutId.put("layout/classify_item_0", R.layout.classify_item);
      tagToLayoutId.put("layout/classify_type_item_0", R.layout.classify_type_item);
      tagToLayoutId.put("layout/comic_content_item_0", R.layout.comic_content_item);
      tagToLayoutId.put("layout/comic_item_0", R.layout.comic_item);
      tagToLayoutId.put("layout/details_header_0", R.layout.details_header);
      tagToLayoutId.put("layout/dm_color_item_0", R.layout.dm_color_item);
      tagToLayoutId.put("layout/dm_comment_item_0", R.layout.dm_comment_item);
      tagToLayoutId.put("layout/down_popup_0", R.layout.down_popup);
      tagToLayoutId.put("layout/draw_ad_item_view_0", R.layout.draw_ad_item_view);
      tagToLayoutId.put("layout/file_txt_item_0", R.layout.file_txt_item);
      tagToLayoutId.put("layout/fragment_comic_0", R.layout.fragment_comic);
      tagToLayoutId.put("layout/fragment_comment_0", R.layout.fragment_comment);
      tagToLayoutId.put("layout/fragment_details_0", R.layout.fragment_details);
      tagToLayoutId.put("layout/fragment_find_0", R.layout.fragment_find);
      tagToLayoutId.put("layout/fragment_game_0", R.layout.fragment_game);
      tagToLayoutId.put("layout/fragment_home_0", R.layout.fragment_home);
      tagToLayoutId.put("layout/fragment_home_child_0", R.layout.fragment_home_child);
      tagToLayoutId.put("layout/fragment_live_0", R.layout.fragment_live);
      tagToLayoutId.put("layout/fragment_mind_0", R.layout.fragment_mind);
      tagToLayoutId.put("layout/fragment_mine_0", R.layout.fragment_mine);
      tagToLayoutId.put("layout/fragment_novel_0", R.layout.fragment_novel);
      tagToLayoutId.put("layout/fragment_rank_0", R.layout.fragment_rank);
      tagToLayoutId.put("layout/fragment_share_0", R.layout.fragment_share);
      tagToLayoutId.put("layout/fragment_short_0", R.layout.fragment_short);
      tagToLayoutId.put("layout/fragment_system_0", R.layout.fragment_system);
      tagToLayoutId.put("layout/fragment_topic_0", R.layout.fragment_topic);
      tagToLayoutId.put("layout/game_item_0", R.layout.game_item);
      // home_banner's tag. Because keys are whole strings, it cannot collide with banner_home even
      // though the two names use the same words.
      tagToLayoutId.put("layout/home_banner_0", R.layout.home_banner);
      tagToLayoutId.put("layout/home_common_0", R.layout.home_common);
      tagToLayoutId.put("layout/home_hot_0", R.layout.home_hot);
      tagToLayoutId.put("layout/home_hot_item_0", R.layout.home_hot_item);
      tagToLayoutId.put("layout/home_item_0", R.layout.home_item);
      tagToLayoutId.put("layout/home_like_item_0", R.layout.home_like_item);
      tagToLayoutId.put("layout/home_tag_0", R.layout.home_tag);
      tagToLayoutId.put("layout/home_title_item_0", R.layout.home_title_item);
      tagToLayoutId.put("layout/item_collect_0", R.layout.item_collect);
      tagToLayoutId.put("layout/item_comic_record_0", R.layout.item_comic_record);
      tagToLayoutId.put("layout/item_comment_0", R.layout.item_comment);
      tagToLayoutId.put("layout/item_content_0", R.layout.item_content);
      tagToLayoutId.put("layout/item_down_0", R.layout.item_down);
      tagToLayoutId.put("layout/item_history_0", R.layout.item_history);
      tagToLayoutId.put("layout/item_history_child_0", R.layout.item_history_child);
      tagToLayoutId.put("layout/item_hot_0", R.layout.item_hot);
      tagToLayoutId.put("layout/item_hot_child_0", R.layout.item_hot_child);
      tagToLayoutId.put("layout/item_mine_record_0", R.layout.item_mine_record);
      tagToLayoutId.put("layout/item_parse_0", R.layout.item_parse);
      tagToLayoutId.put("layout/item_recommend_0", R.layout.item_recommend);
      tagToLayoutId.put("layout/item_record_0", R.layout.item_record);
      tagToLayoutId.put("layout/item_series_0", R.layout.item_series);
      tagToLayoutId.put("layout/item_series_popup_0", R.layout.item_series_popup);
      tagToLayoutId.put("layout/item_series_right_popup_0", R.layout.item_series_right_popup);
      tagToLayoutId.put("layout/item_source_0", R.layout.item_source);
      tagToLayoutId.put("layout/item_tip_0", R.layout.item_tip);
      // The tag keeps the whole resource name after the "layout/" prefix, so "layout" appears
      // twice in this key.
      tagToLayoutId.put("layout/layout_ad_control_view_0", R.layout.layout_ad_control_view);
      tagToLayoutId.put("layout/live_item_0", R.layout.live_item);
      tagToLayoutId.put("layout/look_ad_item_0", R.layout.look_ad_item);
      tagToLayoutId.put("layout/ng_banner_item_0", R.layout.ng_banner_item);
      tagToLayoutId.put("layout/ng_grid_item_0", R.layout.ng_grid_item);
      tagToLayoutId.put("layout/ng_land_item_0", R.layout.ng_land_item);
      tagToLayoutId.put("layout/novel_ad_item_0", R.layout.novel_ad_item);
      tagToLayoutId.put("layout/novel_chapter_item_0", R.layout.novel_chapter_item);
      tagToLayoutId.put("layout/novel_item_0", R.layout.novel_item);
      tagToLayoutId.put("layout/novel_search_content_item_0", R.layout.novel_search_content_item);
      tagToLayoutId.put("layout/novel_title_item_0", R.layout.novel_title_item);
      tagToLayoutId.put("layout/popup_ad_tip_0", R.layout.popup_ad_tip);
      tagToLayoutId.put("layout/popup_change_novel_0", R.layout.popup_change_novel);
      tagToLayoutId.put("layout/popup_edit_comment_0", R.layout.popup_edit_comment);
      tagToLayoutId.put("layout/popup_exit_0", R.layout.popup_exit);
      tagToLayoutId.put("layout/popup_intro_0", R.layout.popup_intro);
      tagToLayoutId.put("layout/popup_invitation_0", R.layout.popup_invitation);
      tagToLayoutId.put("layout/popup_notice_0", R.layout.popup_notice);
      tagToLayoutId.put("layout/popup_send_dm_0", R.layout.popup_send_dm);
      tagToLayoutId.put("layout/popup_source_0", R.layout.popup_source);
      tagToLayoutId.put("layout/popup_update_0", R.layout.popup_update);
      tagToLayoutId.put("layout/question_item_0", R.layout.question_item);
      tagToLayoutId.put("layout/rank_item_0", R.layout.rank_item);
      tagToLayoutId.put("layout/record_user_item_0", R.layout.record_user_item);
      tagToLayoutId.put("layout/search_history_item_0", R.layout.search_history_item);
      tagToLayoutId.put("layout/search_history_title_item_0", R.layout.search_history_title_item);
      tagToLayoutId.put("layout/search_recommend_item_0", R.layout.search_recommend_item);
      tagToLayoutId.put("layout/search_title_item_0", R.layout.search_title_item);
      tagToLayoutId.put("layout/series_popup_0", R.layout.series_popup);
      tagToLayoutId.put("layout/series_right_popup_0", R.layout.series_right_popup);
      tagToLayoutId.put("layout/source_chapter_item_0", R.layout.source_chapter_item);
      tagToLayoutId.put("layout/source_item_0", R.layout.source_item);
      tagToLayoutId.put("layout/topic_details_item_0", R.layout.topic_details_item);
      tagToLayoutId.put("layout/topic_item_0", R.layout.topic_item);
      // The key spells the resource name exactly as user_gird_item. A tag written any other way
      // returns 0 from getLayoutId.
      tagToLayoutId.put("layout/user_gird_item_0", R.layout.user_gird_item);
    }
  }

  static {
    // Fills the resource-id-to-local-number table once, when the class loads. Each put must pair
    // an R.layout id with the constant whose case builds that layout's binding. If a pair is
    // wrong, getDataBinder compares the view against another layout's tag and throws
    // IllegalArgumentException.
    layoutIds.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    layoutIds.put(R.layout.activity_classify, LAYOUT_ACTIVITYCLASSIFY);
    layoutIds.put(R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
    layoutIds.put(R.layout.activity_comic_details, LAYOUT_ACTIVITYCOMICDETAILS);
    layoutIds.put(R.layout.activity_comic_list, LAYOUT_ACTIVITYCOMICLIST);
    layoutIds.put(R.layout.activity_comic_search, LAYOUT_ACTIVITYCOMICSEARCH);
    layoutIds.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    layoutIds.put(R.layout.activity_disclaimer, LAYOUT_ACTIVITYDISCLAIMER);
    layoutIds.put(R.layout.activity_down, LAYOUT_ACTIVITYDOWN);
    layoutIds.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_first, LAYOUT_ACTIVITYFIRST);
    layoutIds.put(R.layout.activity_full, LAYOUT_ACTIVITYFULL);
    layoutIds.put(R.layout.activity_game, LAYOUT_ACTIVITYGAME);
    layoutIds.put(R.layout.activity_game_web, LAYOUT_ACTIVITYGAMEWEB);
    layoutIds.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    layoutIds.put(R.layout.activity_local, LAYOUT_ACTIVITYLOCAL);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_login_register, LAYOUT_ACTIVITYLOGINREGISTER);
    // R.layout.activity_main maps to 19. A view inflated from activity_main and tagged
    // "layout/activity_main_0" therefore reaches the LAYOUT_ACTIVITYMAIN case.
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_more, LAYOUT_ACTIVITYMORE);
    layoutIds.put(R.layout.activity_novel, LAYOUT_ACTIVITYNOVEL);
    layoutIds.put(R.layout.activity_novel_detail, LAYOUT_ACTIVITYNOVELDETAIL);
    layoutIds.put(R.layout.activity_novel_list, LAYOUT_ACTIVITYNOVELLIST);
    layoutIds.put(R.layout.activity_novel_read, LAYOUT_ACTIVITYNOVELREAD);
    layoutIds.put(R.layout.activity_play, LAYOUT_ACTIVITYPLAY);
    layoutIds.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    layoutIds.put(R.layout.activity_rank, LAYOUT_ACTIVITYRANK);
    layoutIds.put(R.layout.activity_read_comic, LAYOUT_ACTIVITYREADCOMIC);
    layoutIds.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    layoutIds.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    layoutIds.put(R.layout.activity_search_book, LAYOUT_ACTIVITYSEARCHBOOK);
    layoutIds.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    layoutIds.put(R.layout.activity_short, LAYOUT_ACTIVITYSHORT);
    layoutIds.put(R.layout.activity_topic_details, LAYOUT_ACTIVITYTOPICDETAILS);
    // banner_home maps to 35 and home_banner maps to 66, two lines in this block that are far
    // apart. Swapping them would send each layout to the other's case and throw on the tag check.
    layoutIds.put(R.layout.banner_home, LAYOUT_BANNERHOME);
    layoutIds.put(R.layout.chapter_item, LAYOUT_CHAPTERITEM);
    layoutIds.put(R.layout.chapter_popup, LAYOUT_CHAPTERPOPUP);
    layoutIds.put(R.layout.chapter_popup_item, LAYOUT_CHAPTERPOPUPITEM);
    layoutIds.put(R.layout.classify_item, LAYOUT_CLASSIFYITEM);
    layoutIds.put(R.layout.classify_type_item, LAYOUT_CLASSIFYTYPEITEM);
    layoutIds.put(R.layout.comic_content_item, LAYOUT_COMICCONTENTITEM);
    layoutIds.put(R.layout.comic_item, LAYOUT_COMICITEM);
    layoutIds.put(R.layout.details_header, LAYOUT_DETAILSHEADER);
    layoutIds.put(R.layout.dm_color_item, LAYOUT_DMCOLORITEM);
    layoutIds.put(R.layout.dm_comment_item, LAYOUT_DMCOMMENTITEM);
    layoutIds.put(R.layout.down_popup, LAYOUT_DOWNPOPUP);
    layoutIds.put(R.layout.draw_ad_item_view, LAYOUT_DRAWADITEMVIEW);
    layoutIds.put(R.layout.file_txt_item, LAYOUT_FILETXTITEM);
    layoutIds.put(R.layout.fragment_comic, LAYOUT_FRAGMENTCOMIC);
    // fragment_comment maps to 50, the highest number handled by the first switch.
    layoutIds.put(R.layout.fragment_comment, LAYOUT_FRAGMENTCOMMENT);
    // fragment_details maps to 51, so getDataBinder finds it only in the second switch.
    layoutIds.put(R.layout.fragment_details, LAYOUT_FRAGMENTDETAILS);
    layoutIds.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    layoutIds.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_home_child, LAYOUT_FRAGMENTHOMECHILD);
    layoutIds.put(R.layout.fragment_live, LAYOUT_FRAGMENTLIVE);
    layoutIds.put(R.layout.fragment_mind, LAYOUT_FRAGMENTMIND);
    layoutIds.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    layoutIds.put(R.layout.fragment_novel, LAYOUT_FRAGMENTNOVEL);
    layoutIds.put(R.layout.fragment_rank, LAYOUT_FRAGMENTRANK);
    layoutIds.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    layoutIds.put(R.layout.fragment_short, LAYOUT_FRAGMENTSHORT);
    layoutIds.put(R.layout.fragment_system, LAYOUT_FRAGMENTSYSTEM);
    layoutIds.put(R.layout.fragment_topic, LAYOUT_FRAGMENTTOPIC);
    layoutIds.put(R.layout.game_item, LAYOUT_GAMEITEM);
    layoutIds.put(R.layout.home_banner, LAYOUT_HOMEBANNER);
    layoutIds.put(R.layout.home_common, LAYOUT_HOMECOMMON);
    layoutIds.put(R.layout.home_hot, LAYOUT_HOMEHOT);
    layoutIds.put(R.layout.home_hot_item, LAYOUT_HOMEHOTITEM);
    layoutIds.put(R.layout.home_item, LAYOUT_HOMEITEM);
    layoutIds.put(R.layout.home_like_item, LAYOUT_HOMELIKEITEM);
    layoutIds.put(R.layout.home_tag, LAYOUT_HOMETAG);
    layoutIds.put(R.layout.home_title_item, LAYOUT_HOMETITLEITEM);
    layoutIds.put(R.layout.item_collect, LAYOUT_ITEMCOLLECT);
    layoutIds.put(R.layout.item_comic_record, LAYOUT_ITEMCOMICRECORD);
    layoutIds.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    layoutIds.put(R.layout.item_content, LAYOUT_ITEMCONTENT);
    layoutIds.put(R.layout.item_down, LAYOUT_ITEMDOWN);
    layoutIds.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    layoutIds.put(R.layout.item_history_child, LAYOUT_ITEMHISTORYCHILD);
    layoutIds.put(R.layout.item_hot, LAYOUT_ITEMHOT);
    layoutIds.put(R.layout.item_hot_child, LAYOUT_ITEMHOTCHILD);
    layoutIds.put(R.layout.item_mine_record, LAYOUT_ITEMMINERECORD);
    layoutIds.put(R.layout.item_parse, LAYOUT_ITEMPARSE);
    layoutIds.put(R.layout.item_recommend, LAYOUT_ITEMRECOMMEND);
    layoutIds.put(R.layout.item_record, LAYOUT_ITEMRECORD);
    layoutIds.put(R.layout.item_series, LAYOUT_ITEMSERIES);
    layoutIds.put(R.layout.item_series_popup, LAYOUT_ITEMSERIESPOPUP);
    layoutIds.put(R.layout.item_series_right_popup, LAYOUT_ITEMSERIESRIGHTPOPUP);
    layoutIds.put(R.layout.item_source, LAYOUT_ITEMSOURCE);
    layoutIds.put(R.layout.item_tip, LAYOUT_ITEMTIP);
    layoutIds.put(R.layout.layout_ad_control_view, LAYOUT_LAYOUTADCONTROLVIEW);
    layoutIds.put(R.layout.live_item, LAYOUT_LIVEITEM);
    layoutIds.put(R.layout.look_ad_item, LAYOUT_LOOKADITEM);
    layoutIds.put(R.layout.ng_banner_item, LAYOUT_NGBANNERITEM);
    layoutIds.put(R.layout.ng_grid_item, LAYOUT_NGGRIDITEM);
    layoutIds.put(R.layout.ng_land_item, LAYOUT_NGLANDITEM);
    layoutIds.put(R.layout.novel_ad_item, LAYOUT_NOVELADITEM);
    layoutIds.put(R.layout.novel_chapter_item, LAYOUT_NOVELCHAPTERITEM);
    layoutIds.put(R.layout.novel_item, LAYOUT_NOVELITEM);
    layoutIds.put(R.layout.novel_search_content_item, LAYOUT_NOVELSEARCHCONTENTITEM);
    layoutIds.put(R.layout.novel_title_item, LAYOUT_NOVELTITLEITEM);
    layoutIds.put(R.layout.popup_ad_tip, LAYOUT_POPUPADTIP);
    layoutIds.put(R.layout.popup_change_novel, LAYOUT_POPUPCHANGENOVEL);
    layoutIds.put(R.layout.popup_edit_comment, LAYOUT_POPUPEDITCOMMENT);
    layoutIds.put(R.layout.popup_exit, LAYOUT_POPUPEXIT);
    layoutIds.put(R.layout.popup_intro, LAYOUT_POPUPINTRO);
    layoutIds.put(R.layout.popup_invitation, LAYOUT_POPUPINVITATION);
    layoutIds.put(R.layout.popup_notice, LAYOUT_POPUPNOTICE);
    layoutIds.put(R.layout.popup_send_dm, LAYOUT_POPUPSENDDM);
    layoutIds.put(R.layout.popup_source, LAYOUT_POPUPSOURCE);
    layoutIds.put(R.layout.popup_update, LAYOUT_POPUPUPDATE);
    layoutIds.put(R.layout.question_item, LAYOUT_QUESTIONITEM);
    layoutIds.put(R.layout.rank_item, LAYOUT_RANKITEM);
    layoutIds.put(R.layout.record_user_item, LAYOUT_RECORDUSERITEM);
    layoutIds.put(R.layout.search_history_item, LAYOUT_SEARCHHISTORYITEM);
    layoutIds.put(R.layout.search_history_title_item, LAYOUT_SEARCHHISTORYTITLEITEM);
    layoutIds.put(R.layout.search_recommend_item, LAYOUT_SEARCHRECOMMENDITEM);
    layoutIds.put(R.layout.search_title_item, LAYOUT_SEARCHTITLEITEM);
    layoutIds.put(R.layout.series_popup, LAYOUT_SERIESPOPUP);
    layoutIds.put(R.layout.series_right_popup, LAYOUT_SERIESRIGHTPOPUP);
    layoutIds.put(R.layout.source_chapter_item, LAYOUT_SOURCECHAPTERITEM);
    layoutIds.put(R.layout.source_item, LAYOUT_SOURCEITEM);
    layoutIds.put(R.layout.topic_details_item, LAYOUT_TOPICDETAILSITEM);
    layoutIds.put(R.layout.topic_item, LAYOUT_TOPICITEM);
    // The last entry, user_gird_item, maps to 126. After this block the table holds 126 keys, one
    // per constant.
    layoutIds.put(R.layout.user_gird_item, LAYOUT_USERGIRDITEM);
  }

  /**
   * Turns an inflated root view into its binding object in four steps: translate layoutId through
   * layoutIds, read the view's tag, pick the case by local number, then build the binding only if
   * the tag is exactly the expected string. It returns null when layoutIds does not hold the id.
   * Each successful call builds a new binding object; nothing is cached.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in layoutIds gives 0 here. That skips every branch and reaches the
    // final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only layouts this mapper owns read the tag. An untagged view from another module's layout
    // therefore gets null back instead of an exception.
    if(localizedLayoutId > 0) {
      // The tag is compared with String.equals on the expected literal, so a tag that is not a
      // String, or a String with any other text, fails every case.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked, so this stops with a
      // RuntimeException instead of building a binding for a view that may not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The first switch covers local numbers 1 to 50. Every case in it either returns a new
      // binding or throws, so control passes the switch only for numbers with no case here, which
      // are 51 and above.
      switch(localizedLayoutId) {
        // Worked case: R.layout.activity_about maps to 1 and lands here. A view tagged
        // "layout/activity_about_0" yields an ActivityAboutBindingImpl; any other non-null tag
        // throws, with the received tag in the message.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            // Each binding constructor gets the component and the root view that were passed in.
            // This mapper passes them through unchanged.
            return new ActivityAboutBindingImpl(component, view);
          }
          // A tag naming another layout, or the same layout with another suffix, counts as a
          // caller error and throws. It does not return null, so a mismatch between the inflated
          // view and the requested layoutId shows up at once instead of reaching other mappers.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSIFY: {
          // The match is exact and case-sensitive: "layout/activity_classify_1" and
          // "Layout/activity_classify_0" both fall through to the throw below.
          if ("layout/activity_classify_0".equals(tag)) {
            return new ActivityClassifyBindingImpl(component, view);
          }
          // The tag is joined to the message with string concatenation, so a non-String tag is
          // printed through its toString().
          throw new IllegalArgumentException("The tag for activity_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECT: {
          if ("layout/activity_collect_0".equals(tag)) {
            return new ActivityCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMICDETAILS: {
          if ("layout/activity_comic_details_0".equals(tag)) {
            return new ActivityComicDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMICLIST: {
          if ("layout/activity_comic_list_0".equals(tag)) {
            // activity_comic_list (5) and activity_comic_search (6, next case) share the
            // "activity_comic" prefix. The full-string comparison keeps them apart.
            return new ActivityComicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMICSEARCH: {
          if ("layout/activity_comic_search_0".equals(tag)) {
            return new ActivityComicSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comic_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if ("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDISCLAIMER: {
          if ("layout/activity_disclaimer_0".equals(tag)) {
            return new ActivityDisclaimerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_disclaimer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWN: {
          if ("layout/activity_down_0".equals(tag)) {
            return new ActivityDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_down is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRST: {
          if ("layout/activity_first_0".equals(tag)) {
            // The number 11 is all that selects this case. The tag check only confirms the view;
            // it never chooses which binding class is built.
            return new ActivityFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULL: {
          if ("layout/activity_full_0".equals(tag)) {
            return new ActivityFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAME: {
          if ("layout/activity_game_0".equals(tag)) {
            return new ActivityGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEWEB: {
          if ("layout/activity_game_web_0".equals(tag)) {
            return new ActivityGameWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCAL: {
          if ("layout/activity_local_0".equals(tag)) {
            return new ActivityLocalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINREGISTER: {
          if ("layout/activity_login_register_0".equals(tag)) {
            return new ActivityLoginRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            // Only the "_0" form of the tag is accepted for activity_main, as for every layout in
            // this class. Any other suffix on the root view throws here.
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORE: {
          if ("layout/activity_more_0".equals(tag)) {
            return new ActivityMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOVEL: {
          if ("layout/activity_novel_0".equals(tag)) {
            // activity_novel, activity_novel_detail, activity_novel_list and activity_novel_read
            // are four layouts with cases 21 to 24. Each compares its own full tag, so sharing a
            // prefix never selects the wrong one.
            return new ActivityNovelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOVELDETAIL: {
          if ("layout/activity_novel_detail_0".equals(tag)) {
            return new ActivityNovelDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_novel_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOVELLIST: {
          if ("layout/activity_novel_list_0".equals(tag)) {
            return new ActivityNovelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_novel_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOVELREAD: {
          if ("layout/activity_novel_read_0".equals(tag)) {
            return new ActivityNovelReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_novel_read is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAY: {
          if ("layout/activity_play_0".equals(tag)) {
            return new ActivityPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANK: {
          if ("layout/activity_rank_0".equals(tag)) {
            return new ActivityRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADCOMIC: {
          if ("layout/activity_read_comic_0".equals(tag)) {
            return new ActivityReadComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_comic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHBOOK: {
          if ("layout/activity_search_book_0".equals(tag)) {
            return new ActivitySearchBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHORT: {
          if ("layout/activity_short_0".equals(tag)) {
            return new ActivityShortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_short is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPICDETAILS: {
          if ("layout/activity_topic_details_0".equals(tag)) {
            return new ActivityTopicDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_details is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERHOME: {
          if ("layout/banner_home_0".equals(tag)) {
            // banner_home resolves in this first switch at 35. home_banner, at 66, is handled in
            // the second switch.
            return new BannerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_home is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERITEM: {
          if ("layout/chapter_item_0".equals(tag)) {
            // chapter_item (36), chapter_popup (37) and chapter_popup_item (38) each need their
            // own tag. A view tagged as a chapter_popup but requested as chapter_item throws here.
            return new ChapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERPOPUP: {
          if ("layout/chapter_popup_0".equals(tag)) {
            return new ChapterPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERPOPUPITEM: {
          if ("layout/chapter_popup_item_0".equals(tag)) {
            return new ChapterPopupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_popup_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSIFYITEM: {
          if ("layout/classify_item_0".equals(tag)) {
            return new ClassifyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for classify_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLASSIFYTYPEITEM: {
          if ("layout/classify_type_item_0".equals(tag)) {
            return new ClassifyTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for classify_type_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMICCONTENTITEM: {
          if ("layout/comic_content_item_0".equals(tag)) {
            return new ComicContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comic_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMICITEM: {
          if ("layout/comic_item_0".equals(tag)) {
            // comic_item at 42 is the last comic layout handled by the first switch.
            // comic_content_item just above it is 41.
            return new ComicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comic_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSHEADER: {
          if ("layout/details_header_0".equals(tag)) {
            return new DetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DMCOLORITEM: {
          if ("layout/dm_color_item_0".equals(tag)) {
            return new DmColorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dm_color_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DMCOMMENTITEM: {
          if ("layout/dm_comment_item_0".equals(tag)) {
            return new DmCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dm_comment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNPOPUP: {
          if ("layout/down_popup_0".equals(tag)) {
            return new DownPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for down_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWADITEMVIEW: {
          if ("layout/draw_ad_item_view_0".equals(tag)) {
            return new DrawAdItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for draw_ad_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FILETXTITEM: {
          if ("layout/file_txt_item_0".equals(tag)) {
            return new FileTxtItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_txt_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMIC: {
          if ("layout/fragment_comic_0".equals(tag)) {
            // fragment_comic, 49, is the second-to-last case reachable without the "> 50" check.
            return new FragmentComicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comic is invalid. Received: " + tag);
        }
        // fragment_comment is 50, the last case in the first switch. If its constant were
        // renumbered above 50 while the case stayed here, the case could never be reached, because
        // the second switch would be asked for it instead.
        case  LAYOUT_FRAGMENTCOMMENT: {
          if ("layout/fragment_comment_0".equals(tag)) {
            return new FragmentCommentBindingImpl(component, view);
          }
          // Like every case in this switch, this one ends in return or throw. No number from 1 to
          // 50 that is stored in layoutIds can reach the code below.
          throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
        }
      }
    // Reached only when the first switch had no case, meaning local numbers 51 to 126. It sits
    // inside the outer "> 0" check, so tag has already been read and is known to be non-null.
    if(localizedLayoutId > 50) {
      // The second switch covers numbers 51 to 126 and follows the same return-or-throw pattern as
      // the first.
      switch(localizedLayoutId) {
        // Worked case: R.layout.fragment_details maps to 51, misses the first switch, passes ">
        // 50" and returns a FragmentDetailsBindingImpl when the root is tagged
        // "layout/fragment_details_0".
        case  LAYOUT_FRAGMENTDETAILS: {
          if ("layout/fragment_details_0".equals(tag)) {
            return new FragmentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIND: {
          if ("layout/fragment_find_0".equals(tag)) {
            return new FragmentFindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAME: {
          if ("layout/fragment_game_0".equals(tag)) {
            return new FragmentGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECHILD: {
          if ("layout/fragment_home_child_0".equals(tag)) {
            return new FragmentHomeChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVE: {
          if ("layout/fragment_live_0".equals(tag)) {
            return new FragmentLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live is invalid. Received: " + tag);
        }
        // fragment_mind (57) and fragment_mine (58) differ by one letter in both name and tag. The
        // exact comparison keeps each view with its own binding.
        case  LAYOUT_FRAGMENTMIND: {
          if ("layout/fragment_mind_0".equals(tag)) {
            return new FragmentMindBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mind is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOVEL: {
          if ("layout/fragment_novel_0".equals(tag)) {
            return new FragmentNovelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANK: {
          if ("layout/fragment_rank_0".equals(tag)) {
            return new FragmentRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORT: {
          if ("layout/fragment_short_0".equals(tag)) {
            return new FragmentShortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSYSTEM: {
          if ("layout/fragment_system_0".equals(tag)) {
            return new FragmentSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_system is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPIC: {
          if ("layout/fragment_topic_0".equals(tag)) {
            return new FragmentTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEITEM: {
          if ("layout/game_item_0".equals(tag)) {
            return new GameItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_item is invalid. Received: " + tag);
        }
        // home_banner resolves here at 66, separately from banner_home in the first switch.
        case  LAYOUT_HOMEBANNER: {
          if ("layout/home_banner_0".equals(tag)) {
            return new HomeBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOMMON: {
          if ("layout/home_common_0".equals(tag)) {
            return new HomeCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_common is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHOT: {
          if ("layout/home_hot_0".equals(tag)) {
            return new HomeHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHOTITEM: {
          if ("layout/home_hot_item_0".equals(tag)) {
            return new HomeHotItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_hot_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEITEM: {
          if ("layout/home_item_0".equals(tag)) {
            return new HomeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMELIKEITEM: {
          if ("layout/home_like_item_0".equals(tag)) {
            return new HomeLikeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_like_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETAG: {
          if ("layout/home_tag_0".equals(tag)) {
            return new HomeTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETITLEITEM: {
          if ("layout/home_title_item_0".equals(tag)) {
            return new HomeTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECT: {
          if ("layout/item_collect_0".equals(tag)) {
            return new ItemCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMICRECORD: {
          if ("layout/item_comic_record_0".equals(tag)) {
            return new ItemComicRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comic_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new ItemCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTENT: {
          if ("layout/item_content_0".equals(tag)) {
            return new ItemContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWN: {
          if ("layout/item_down_0".equals(tag)) {
            return new ItemDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_down is invalid. Received: " + tag);
        }
        // item_history (79) and item_history_child (80) are separate layouts. A child row's view
        // must carry the "_child" tag or it throws here.
        case  LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYCHILD: {
          if ("layout/item_history_child_0".equals(tag)) {
            return new ItemHistoryChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOT: {
          if ("layout/item_hot_0".equals(tag)) {
            return new ItemHotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTCHILD: {
          if ("layout/item_hot_child_0".equals(tag)) {
            return new ItemHotChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINERECORD: {
          if ("layout/item_mine_record_0".equals(tag)) {
            return new ItemMineRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARSE: {
          if ("layout/item_parse_0".equals(tag)) {
            return new ItemParseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_parse is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMEND: {
          if ("layout/item_recommend_0".equals(tag)) {
            return new ItemRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECORD: {
          if ("layout/item_record_0".equals(tag)) {
            return new ItemRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIES: {
          if ("layout/item_series_0".equals(tag)) {
            return new ItemSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIESPOPUP: {
          if ("layout/item_series_popup_0".equals(tag)) {
            return new ItemSeriesPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIESRIGHTPOPUP: {
          if ("layout/item_series_right_popup_0".equals(tag)) {
            return new ItemSeriesRightPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series_right_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOURCE: {
          if ("layout/item_source_0".equals(tag)) {
            return new ItemSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_source is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIP: {
          if ("layout/item_tip_0".equals(tag)) {
            return new ItemTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tip is invalid. Received: " + tag);
        }
        // For this layout the expected tag literal reads "layout/layout_ad_control_view_0". A tag
        // that drops either "layout" word fails the check.
        case  LAYOUT_LAYOUTADCONTROLVIEW: {
          if ("layout/layout_ad_control_view_0".equals(tag)) {
            return new LayoutAdControlViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ad_control_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEITEM: {
          if ("layout/live_item_0".equals(tag)) {
            return new LiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOOKADITEM: {
          if ("layout/look_ad_item_0".equals(tag)) {
            return new LookAdItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for look_ad_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NGBANNERITEM: {
          if ("layout/ng_banner_item_0".equals(tag)) {
            return new NgBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NGGRIDITEM: {
          if ("layout/ng_grid_item_0".equals(tag)) {
            return new NgGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_grid_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NGLANDITEM: {
          if ("layout/ng_land_item_0".equals(tag)) {
            return new NgLandItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_land_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOVELADITEM: {
          if ("layout/novel_ad_item_0".equals(tag)) {
            return new NovelAdItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for novel_ad_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOVELCHAPTERITEM: {
          if ("layout/novel_chapter_item_0".equals(tag)) {
            return new NovelChapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for novel_chapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOVELITEM: {
          if ("layout/novel_item_0".equals(tag)) {
            return new NovelItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for novel_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOVELSEARCHCONTENTITEM: {
          if ("layout/novel_search_content_item_0".equals(tag)) {
            return new NovelSearchContentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for novel_search_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOVELTITLEITEM: {
          if ("layout/novel_title_item_0".equals(tag)) {
            return new NovelTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for novel_title_item is invalid. Received: " + tag);
        }
        // The popup cases run from 103 to 112, each with its own tag literal. Unlike in
        // getLayoutId, an unrecognized tag here throws instead of giving 0.
        case  LAYOUT_POPUPADTIP: {
          if ("layout/popup_ad_tip_0".equals(tag)) {
            return new PopupAdTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_ad_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCHANGENOVEL: {
          if ("layout/popup_change_novel_0".equals(tag)) {
            return new PopupChangeNovelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_change_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPEDITCOMMENT: {
          if ("layout/popup_edit_comment_0".equals(tag)) {
            return new PopupEditCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_edit_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPEXIT: {
          if ("layout/popup_exit_0".equals(tag)) {
            return new PopupExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPINTRO: {
          if ("layout/popup_intro_0".equals(tag)) {
            return new PopupIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPINVITATION: {
          if ("layout/popup_invitation_0".equals(tag)) {
            return new PopupInvitationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_invitation is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPNOTICE: {
          if ("layout/popup_notice_0".equals(tag)) {
            return new PopupNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSENDDM: {
          if ("layout/popup_send_dm_0".equals(tag)) {
            return new PopupSendDmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_send_dm is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSOURCE: {
          if ("layout/popup_source_0".equals(tag)) {
            return new PopupSourceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_source is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPUPDATE: {
          if ("layout/popup_update_0".equals(tag)) {
            return new PopupUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_update is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTIONITEM: {
          if ("layout/question_item_0".equals(tag)) {
            return new QuestionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKITEM: {
          if ("layout/rank_item_0".equals(tag)) {
            return new RankItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rank_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORDUSERITEM: {
          if ("layout/record_user_item_0".equals(tag)) {
            return new RecordUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHHISTORYITEM: {
          if ("layout/search_history_item_0".equals(tag)) {
            return new SearchHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHHISTORYTITLEITEM: {
          if ("layout/search_history_title_item_0".equals(tag)) {
            return new SearchHistoryTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_history_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRECOMMENDITEM: {
          if ("layout/search_recommend_item_0".equals(tag)) {
            return new SearchRecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_recommend_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHTITLEITEM: {
          if ("layout/search_title_item_0".equals(tag)) {
            return new SearchTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_title_item is invalid. Received: " + tag);
        }
        // series_popup (120) and item_series_popup (88) are checked in separate cases with
        // different tag strings, so their views cannot be swapped.
        case  LAYOUT_SERIESPOPUP: {
          if ("layout/series_popup_0".equals(tag)) {
            return new SeriesPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_SERIESRIGHTPOPUP: {
          if ("layout/series_right_popup_0".equals(tag)) {
            return new SeriesRightPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for series_right_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_SOURCECHAPTERITEM: {
          if ("layout/source_chapter_item_0".equals(tag)) {
            return new SourceChapterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for source_chapter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SOURCEITEM: {
          if ("layout/source_item_0".equals(tag)) {
            return new SourceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for source_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICDETAILSITEM: {
          if ("layout/topic_details_item_0".equals(tag)) {
            return new TopicDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPICITEM: {
          if ("layout/topic_item_0".equals(tag)) {
            return new TopicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topic_item is invalid. Received: " + tag);
        }
        // The last case. 126 is the highest number the static block stores, so every number it
        // stores above 50 has a case in this switch.
        case  LAYOUT_USERGIRDITEM: {
          if ("layout/user_gird_item_0".equals(tag)) {
            return new UserGirdItemBindingImpl(component, view);
          }
          // As with every case, a mismatched tag throws here instead of falling back to null.
          throw new IllegalArgumentException("The tag for user_gird_item is invalid. Received: " + tag);
        }
      }
    }
    }
    // Reached only when layoutIds does not hold the id, meaning the layout belongs to some other
    // mapper. null tells the caller this mapper did not handle it.
    return null;
  }

  /**
   * Reverse lookup used when only a view's tag is known. It returns the R.layout id for the tag
   * string, or 0 both for null and for a tag missing from LayoutTagMap. For example,
   * "layout/item_tip_0" gives R.layout.item_tip, and "layout/item_tip_1" gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    // HashMap would accept a null key and find nothing, so the result would also be 0. Returning
    // early here gives that 0 without touching LayoutTagMap, so its static block is not run just
    // for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first call that gets here runs LayoutTagMap's static initializer, which builds all 126
    // entries before the lookup.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // The null check comes before unboxing. Returning the Integer straight as an int when it is
    // null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the runtime the name of a binding-variable id, read from InnerBrLookup. SparseArray.get
   * returns null for a missing key, so ids outside 0 to 45 give null. For example, 44 gives
   * "viewModel" and 0 gives "_all".
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // The first call runs InnerBrLookup's static initializer. Later calls only read the filled
    // array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers the runtime should also ask. Layout ids this class does not map, for
   * which getDataBinder returns null, can then be resolved by one of them. Each call builds a new
   * list and new mapper objects, and adds three.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The mapper of the data-binding library's base-adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of another module in the same project, consulted for layout ids that layoutIds
    // here does not hold.
    result.add(new com.core.video.DataBinderMapperImpl());
    // The mapper of a further module, handled the same way as the entry above.
    result.add(new com.lanrorex.novel.DataBinderMapperImpl());
    return result;
  }

  /**
   * Overload for layouts inflated as several root views. It rejects a null or empty array, looks
   * up the first view's tag for a known layout and throws if that tag is missing. In every other
   * case it returns null, because no layout in this mapper has a case on this path.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload. A layout id missing from layoutIds
    // gives 0, so its views' tags are never read.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view is read; the other entries in views are ignored.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view path. A known layout whose first root has no tag stops
        // here with a RuntimeException.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layouts and for known ones whose first view has a tag. A caller
    // cannot tell those two outcomes apart from the result.
    return null;
  }

  /**
   * Holds the binding-variable names keyed by id. As a nested class it is initialized on the first
   * convertBrIdToString call, not when the outer class loads.
   */
  public static final class InnerBrLookup {
    /**
     * Holds 46 entries with ids 0 to 45 and no gaps. A SparseArray keeps its keys sorted, and here
     * they are also inserted in ascending order.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(46);

    static {
      // Id 0 is "_all", the id data binding uses when a change affects every bound property
      // instead of one named variable.
      sKeys.put(0, "_all");
      // After "_all", the names are in alphabetical order and numbered in that order: "bean" is 1,
      // "book" is 2, "category" is 3. Adding a name in the middle of that sequence would move
      // every later id.
      sKeys.put(1, "bean");
      sKeys.put(2, "book");
      sKeys.put(3, "category");
      sKeys.put(4, "chapterName");
      sKeys.put(5, "chapterUrl");
      // Each id from 1 on matches exactly one name. Two layouts that bind a variable of the same
      // name, here "checked", share this id.
      sKeys.put(6, "checked");
      sKeys.put(7, "color");
      sKeys.put(8, "comicTitle");
      sKeys.put(9, "count");
      // "count" is 9 and "countEnabled" is 10. Case-sensitive alphabetical order puts the shorter
      // name first, and the same holds for "ctrl" (11) and "ctrlEnabled" (12).
      sKeys.put(10, "countEnabled");
      sKeys.put(11, "ctrl");
      sKeys.put(12, "ctrlEnabled");
      sKeys.put(13, "curTime");
      sKeys.put(14, "delCount");
      sKeys.put(15, "dmImg");
      sKeys.put(16, "downImgId");
      sKeys.put(17, "downState");
      sKeys.put(18, "duration");
      sKeys.put(19, "fileCheck");
      sKeys.put(20, "fileNum");
      sKeys.put(21, "img");
      sKeys.put(22, "invite");
      sKeys.put(23, "lastChapter");
      sKeys.put(24, "list");
      sKeys.put(25, "m");
      sKeys.put(26, "name");
      sKeys.put(27, "num");
      // "progress" is 28. convertBrIdToString(28) returns exactly this string, with no prefix or
      // lookup beyond the array.
      sKeys.put(28, "progress");
      sKeys.put(29, "read");
      sKeys.put(30, "rootName");
      sKeys.put(31, "select");
      // "selectParse" (32) and "selectSource" (33) follow "select" (31), matching the alphabetical
      // order used throughout.
      sKeys.put(32, "selectParse");
      sKeys.put(33, "selectSource");
      sKeys.put(34, "showCheck");
      sKeys.put(35, "size");
      sKeys.put(36, "sourceName");
      sKeys.put(37, "stateImg");
      sKeys.put(38, "stateName");
      sKeys.put(39, "subscription");
      sKeys.put(40, "timePos");
      sKeys.put(41, "tip");
      sKeys.put(42, "type");
      sKeys.put(43, "version");
      // "viewModel" is 44, the id convertBrIdToString resolves in the worked example above.
      sKeys.put(44, "viewModel");
      // "web" is 45, the highest id. convertBrIdToString(46) or any larger id returns null.
      sKeys.put(45, "web");
    }
  }
}
