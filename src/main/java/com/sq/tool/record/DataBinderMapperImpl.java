/*
 * Maps Android layout resource ids to data-binding classes for 44 of this app's layouts, and maps
 * binding tags back to those ids. A binding request takes an R.layout id through a SparseIntArray
 * to a local id from 1 to 44, then through a switch that checks the root view's tag and builds the
 * matching BindingImpl. In the other direction, getLayoutId turns a tag string into the R.layout
 * id through a HashMap in a nested holder, and convertBrIdToString turns binding-variable ids 0 to
 * 2 into names. All tables are static and filled during class initialization; the methods here
 * only read them.
 */
package com.sq.tool.record;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.databinding.FragmentFileBindingImpl;
import com.sq.tool.record.databinding.FragmentHomeBindingImpl;
import com.sq.tool.record.databinding.FragmentImportFileListBindingImpl;
import com.sq.tool.record.databinding.FragmentMineBindingImpl;
import com.sq.tool.record.databinding.FragmentTextTemplateBindingImpl;
import com.sq.tool.record.databinding.FragmentToolOtherBindingImpl;
import com.sq.tool.record.databinding.FragmentWjFileListBindingImpl;
import com.sq.tool.record.databinding.ItemMainHeadBindingImpl;
import com.sq.tool.record.databinding.ItemTagsBindingImpl;
import com.sq.tool.record.databinding.ItemTextSpeakerBindingImpl;
import com.sq.tool.record.databinding.ItemTextTemplateBindingImpl;
import com.sq.tool.record.databinding.ItemTranslateBindingImpl;
import com.sq.tool.record.databinding.ItemUsercenterBindingImpl;
import com.sq.tool.record.databinding.ItemVoiceBgBindingImpl;
import com.sq.tool.record.databinding.SqActivityAboutBindingImpl;
import com.sq.tool.record.databinding.SqActivityAccountSafeBindingImpl;
import com.sq.tool.record.databinding.SqActivityAudioCutBindingImpl;
import com.sq.tool.record.databinding.SqActivityAudioRealtimeTranscriberOtherBindingImpl;
import com.sq.tool.record.databinding.SqActivityAudioToolBindingImpl;
import com.sq.tool.record.databinding.SqActivityBatchFilesHandleBindingImpl;
import com.sq.tool.record.databinding.SqActivityCancelH5BindingImpl;
import com.sq.tool.record.databinding.SqActivityFeedBackBindingImpl;
import com.sq.tool.record.databinding.SqActivityFileItemDetailBindingImpl;
import com.sq.tool.record.databinding.SqActivityFileManagerBindingImpl;
import com.sq.tool.record.databinding.SqActivityImportAudioOtherBindingImpl;
import com.sq.tool.record.databinding.SqActivityMainBindingImpl;
import com.sq.tool.record.databinding.SqActivitySetBindingImpl;
import com.sq.tool.record.databinding.SqActivitySmsLoginOtherBindingImpl;
import com.sq.tool.record.databinding.SqActivitySwitchVoiceSpeakerBindingImpl;
import com.sq.tool.record.databinding.SqActivityTqListBindingImpl;
import com.sq.tool.record.databinding.SqActivityTxtToVoiceBindingImpl;
import com.sq.tool.record.databinding.SqActivityVoiceTextTemplateBindingImpl;
import com.sq.tool.record.databinding.SqActivityWebBindingImpl;
import com.sq.tool.record.databinding.SqActivityWelcomeBindingImpl;
import com.sq.tool.record.databinding.SqAudioItemImportBindingImpl;
import com.sq.tool.record.databinding.SqFileItemBindingImpl;
import com.sq.tool.record.databinding.SqFileItemSelectBindingImpl;
import com.sq.tool.record.databinding.SqFileShareItemBindingImpl;
import com.sq.tool.record.databinding.SqFileWjItemBindingImpl;
import com.sq.tool.record.databinding.TakeVipLayoutBindingImpl;
import com.sq.tool.record.databinding.ToolsAudioBindingImpl;
import com.sq.tool.record.databinding.ToolsHotRecommendOtherBindingImpl;
import com.sq.tool.record.databinding.UserIconsBindingImpl;
import com.sq.tool.record.databinding.ViewSearchFakeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout listed here must appear in four places: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in the single-view getDataBinder, and an
 * InnerLayoutIdLookup entry. If one of them is missing, that layout either gets no binding (null
 * is returned) or fails its tag check.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 and 0 is never used, because SparseIntArray.get returns 0 for a
   * missing key; the "> 0" test in getDataBinder depends on that to tell unknown layouts from
   * known ones.
   */
  private static final int LAYOUT_FRAGMENTFILE = 1;

  private static final int LAYOUT_FRAGMENTHOME = 2;

  private static final int LAYOUT_FRAGMENTIMPORTFILELIST = 3;

  private static final int LAYOUT_FRAGMENTMINE = 4;

  private static final int LAYOUT_FRAGMENTTEXTTEMPLATE = 5;

  private static final int LAYOUT_FRAGMENTTOOLOTHER = 6;

  private static final int LAYOUT_FRAGMENTWJFILELIST = 7;

  private static final int LAYOUT_ITEMMAINHEAD = 8;

  private static final int LAYOUT_ITEMTAGS = 9;

  private static final int LAYOUT_ITEMTEXTSPEAKER = 10;

  private static final int LAYOUT_ITEMTEXTTEMPLATE = 11;

  private static final int LAYOUT_ITEMTRANSLATE = 12;

  private static final int LAYOUT_ITEMUSERCENTER = 13;

  private static final int LAYOUT_ITEMVOICEBG = 14;

  private static final int LAYOUT_SQACTIVITYABOUT = 15;

  private static final int LAYOUT_SQACTIVITYACCOUNTSAFE = 16;

  private static final int LAYOUT_SQACTIVITYAUDIOCUT = 17;

  private static final int LAYOUT_SQACTIVITYAUDIOREALTIMETRANSCRIBEROTHER = 18;

  private static final int LAYOUT_SQACTIVITYAUDIOTOOL = 19;

  private static final int LAYOUT_SQACTIVITYBATCHFILESHANDLE = 20;

  private static final int LAYOUT_SQACTIVITYCANCELH5 = 21;

  private static final int LAYOUT_SQACTIVITYFEEDBACK = 22;

  private static final int LAYOUT_SQACTIVITYFILEITEMDETAIL = 23;

  private static final int LAYOUT_SQACTIVITYFILEMANAGER = 24;

  /**
   * Numbers follow the alphabetical order of the layout names; a new layout added in the middle
   * needs every later constant renumbered, or it can take the next free number after 44. Either
   * way, each value must stay unique and nonzero.
   */
  private static final int LAYOUT_SQACTIVITYIMPORTAUDIOOTHER = 25;

  private static final int LAYOUT_SQACTIVITYMAIN = 26;

  private static final int LAYOUT_SQACTIVITYSET = 27;

  private static final int LAYOUT_SQACTIVITYSMSLOGINOTHER = 28;

  private static final int LAYOUT_SQACTIVITYSWITCHVOICESPEAKER = 29;

  private static final int LAYOUT_SQACTIVITYTQLIST = 30;

  private static final int LAYOUT_SQACTIVITYTXTTOVOICE = 31;

  private static final int LAYOUT_SQACTIVITYVOICETEXTTEMPLATE = 32;

  private static final int LAYOUT_SQACTIVITYWEB = 33;

  private static final int LAYOUT_SQACTIVITYWELCOME = 34;

  private static final int LAYOUT_SQAUDIOITEMIMPORT = 35;

  private static final int LAYOUT_SQFILEITEM = 36;

  private static final int LAYOUT_SQFILEITEMSELECT = 37;

  private static final int LAYOUT_SQFILESHAREITEM = 38;

  private static final int LAYOUT_SQFILEWJITEM = 39;

  private static final int LAYOUT_TAKEVIPLAYOUT = 40;

  private static final int LAYOUT_TOOLSAUDIO = 41;

  private static final int LAYOUT_TOOLSHOTRECOMMENDOTHER = 42;

  private static final int LAYOUT_USERICONS = 43;

  /**
   * 44 is the highest local id, and it equals the capacity passed to both lookup tables below.
   */
  private static final int LAYOUT_VIEWSEARCHFAKE = 44;

  /**
   * Keyed by the app's R.layout resource id, with the local LAYOUT_ constant as the value; the 44
   * passed in is only an initial capacity, and the array grows if more entries are put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Runs once when the class is first initialized, so every lookup made through getDataBinder
    // sees the full table. A layout put here without a matching switch case would pass the "> 0"
    // test and then fall out of the switch with null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.fragment_file, LAYOUT_FRAGMENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.fragment_import_file_list, LAYOUT_FRAGMENTIMPORTFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.fragment_text_template, LAYOUT_FRAGMENTTEXTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.fragment_tool_other, LAYOUT_FRAGMENTTOOLOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.fragment_wj_file_list, LAYOUT_FRAGMENTWJFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.item_main_head, LAYOUT_ITEMMAINHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.item_tags, LAYOUT_ITEMTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.item_text_speaker, LAYOUT_ITEMTEXTSPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.item_text_template, LAYOUT_ITEMTEXTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.item_translate, LAYOUT_ITEMTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.item_usercenter, LAYOUT_ITEMUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.item_voice_bg, LAYOUT_ITEMVOICEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_about, LAYOUT_SQACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_account_safe, LAYOUT_SQACTIVITYACCOUNTSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_audio_cut, LAYOUT_SQACTIVITYAUDIOCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_audio_realtime_transcriber_other, LAYOUT_SQACTIVITYAUDIOREALTIMETRANSCRIBEROTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_audio_tool, LAYOUT_SQACTIVITYAUDIOTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_batch_files_handle, LAYOUT_SQACTIVITYBATCHFILESHANDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_cancel_h5, LAYOUT_SQACTIVITYCANCELH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_feed_back, LAYOUT_SQACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_file_item_detail, LAYOUT_SQACTIVITYFILEITEMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_file_manager, LAYOUT_SQACTIVITYFILEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_import_audio_other, LAYOUT_SQACTIVITYIMPORTAUDIOOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_main, LAYOUT_SQACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_set, LAYOUT_SQACTIVITYSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_sms_login_other, LAYOUT_SQACTIVITYSMSLOGINOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_switch_voice_speaker, LAYOUT_SQACTIVITYSWITCHVOICESPEAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_tq_list, LAYOUT_SQACTIVITYTQLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_txt_to_voice, LAYOUT_SQACTIVITYTXTTOVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_voice_text_template, LAYOUT_SQACTIVITYVOICETEXTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_web, LAYOUT_SQACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_activity_welcome, LAYOUT_SQACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_audio_item_import, LAYOUT_SQAUDIOITEMIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_file_item, LAYOUT_SQFILEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_file_item_select, LAYOUT_SQFILEITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_file_share_item, LAYOUT_SQFILESHAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.sq_file_wj_item, LAYOUT_SQFILEWJITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.take_vip_layout, LAYOUT_TAKEVIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.tools_audio, LAYOUT_TOOLSAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.tools_hot_recommend_other, LAYOUT_TOOLSHOTRECOMMENDOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.user_icons, LAYOUT_USERICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sq.tool.record.R.layout.view_search_fake, LAYOUT_VIEWSEARCHFAKE);
  }

  /**
   * Builds the binding for one inflated root view. The R.layout id picks a case, and the view's
   * tag must equal that layout's exact tag string, or the call throws. Layouts this mapper does
   * not know get null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_home gives 2, and any id not put in the static block
    // (including 0 or another module's layout) gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so views from
      // unknown layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is treated as an error instead of returning null,
        // so the caller sees the failure right away.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the one string that layout's root must carry, of the form
      // "layout/<name>_0", and builds only that layout's binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFILE: {
          // The equals call is made on the string literal, so a tag that is not a String, or has
          // different case or spacing, simply does not match. Tag "layout/fragment_file_0" with id
          // fragment_file yields a FragmentFileBindingImpl.
          if ("layout/fragment_file_0".equals(tag)) {
            return new FragmentFileBindingImpl(component, view);
          }
          // The tag is known to be non-null here; it is put into the message so that a root tagged
          // for a different layout, for example "layout/fragment_home_0" passed with
          // fragment_file, can be seen in the exception text.
          throw new IllegalArgumentException("The tag for fragment_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPORTFILELIST: {
          if ("layout/fragment_import_file_list_0".equals(tag)) {
            return new FragmentImportFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import_file_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTTEMPLATE: {
          if ("layout/fragment_text_template_0".equals(tag)) {
            return new FragmentTextTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLOTHER: {
          if ("layout/fragment_tool_other_0".equals(tag)) {
            return new FragmentToolOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWJFILELIST: {
          if ("layout/fragment_wj_file_list_0".equals(tag)) {
            return new FragmentWjFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wj_file_list is invalid. Received: " + tag);
        }
        // Item layouts go through the same tag check as screens; a list adapter that inflates one
        // of these with a different root tag gets an IllegalArgumentException, not null.
        case  LAYOUT_ITEMMAINHEAD: {
          if ("layout/item_main_head_0".equals(tag)) {
            return new ItemMainHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAGS: {
          if ("layout/item_tags_0".equals(tag)) {
            return new ItemTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTSPEAKER: {
          if ("layout/item_text_speaker_0".equals(tag)) {
            return new ItemTextSpeakerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_speaker is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXTTEMPLATE: {
          if ("layout/item_text_template_0".equals(tag)) {
            return new ItemTextTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSLATE: {
          if ("layout/item_translate_0".equals(tag)) {
            return new ItemTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERCENTER: {
          if ("layout/item_usercenter_0".equals(tag)) {
            return new ItemUsercenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_usercenter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOICEBG: {
          if ("layout/item_voice_bg_0".equals(tag)) {
            return new ItemVoiceBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voice_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYABOUT: {
          if ("layout/sq_activity_about_0".equals(tag)) {
            return new SqActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYACCOUNTSAFE: {
          if ("layout/sq_activity_account_safe_0".equals(tag)) {
            return new SqActivityAccountSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_account_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYAUDIOCUT: {
          if ("layout/sq_activity_audio_cut_0".equals(tag)) {
            return new SqActivityAudioCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_audio_cut is invalid. Received: " + tag);
        }
        // The tag must repeat the full layout name, including the "_other" suffix, exactly as the
        // InnerLayoutIdLookup key does.
        case  LAYOUT_SQACTIVITYAUDIOREALTIMETRANSCRIBEROTHER: {
          if ("layout/sq_activity_audio_realtime_transcriber_other_0".equals(tag)) {
            return new SqActivityAudioRealtimeTranscriberOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_audio_realtime_transcriber_other is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYAUDIOTOOL: {
          if ("layout/sq_activity_audio_tool_0".equals(tag)) {
            return new SqActivityAudioToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_audio_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYBATCHFILESHANDLE: {
          if ("layout/sq_activity_batch_files_handle_0".equals(tag)) {
            return new SqActivityBatchFilesHandleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_batch_files_handle is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYCANCELH5: {
          if ("layout/sq_activity_cancel_h5_0".equals(tag)) {
            return new SqActivityCancelH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_cancel_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYFEEDBACK: {
          if ("layout/sq_activity_feed_back_0".equals(tag)) {
            return new SqActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYFILEITEMDETAIL: {
          if ("layout/sq_activity_file_item_detail_0".equals(tag)) {
            return new SqActivityFileItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_file_item_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYFILEMANAGER: {
          if ("layout/sq_activity_file_manager_0".equals(tag)) {
            return new SqActivityFileManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_file_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYIMPORTAUDIOOTHER: {
          if ("layout/sq_activity_import_audio_other_0".equals(tag)) {
            return new SqActivityImportAudioOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_import_audio_other is invalid. Received: " + tag);
        }
        // Same pattern as every other case: the layout id chooses the case, and the tag only
        // confirms it.
        case  LAYOUT_SQACTIVITYMAIN: {
          if ("layout/sq_activity_main_0".equals(tag)) {
            return new SqActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYSET: {
          if ("layout/sq_activity_set_0".equals(tag)) {
            return new SqActivitySetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_set is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYSMSLOGINOTHER: {
          if ("layout/sq_activity_sms_login_other_0".equals(tag)) {
            return new SqActivitySmsLoginOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_sms_login_other is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYSWITCHVOICESPEAKER: {
          if ("layout/sq_activity_switch_voice_speaker_0".equals(tag)) {
            return new SqActivitySwitchVoiceSpeakerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_switch_voice_speaker is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYTQLIST: {
          if ("layout/sq_activity_tq_list_0".equals(tag)) {
            return new SqActivityTqListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_tq_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYTXTTOVOICE: {
          if ("layout/sq_activity_txt_to_voice_0".equals(tag)) {
            return new SqActivityTxtToVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_txt_to_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYVOICETEXTTEMPLATE: {
          if ("layout/sq_activity_voice_text_template_0".equals(tag)) {
            return new SqActivityVoiceTextTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_voice_text_template is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYWEB: {
          if ("layout/sq_activity_web_0".equals(tag)) {
            return new SqActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_SQACTIVITYWELCOME: {
          if ("layout/sq_activity_welcome_0".equals(tag)) {
            return new SqActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_SQAUDIOITEMIMPORT: {
          if ("layout/sq_audio_item_import_0".equals(tag)) {
            return new SqAudioItemImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_audio_item_import is invalid. Received: " + tag);
        }
        // sq_file_item and sq_file_item_select share a prefix, but equals compares the whole
        // string, so "layout/sq_file_item_select_0" never matches this case.
        case  LAYOUT_SQFILEITEM: {
          if ("layout/sq_file_item_0".equals(tag)) {
            return new SqFileItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_file_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SQFILEITEMSELECT: {
          if ("layout/sq_file_item_select_0".equals(tag)) {
            return new SqFileItemSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_file_item_select is invalid. Received: " + tag);
        }
        case  LAYOUT_SQFILESHAREITEM: {
          if ("layout/sq_file_share_item_0".equals(tag)) {
            return new SqFileShareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_file_share_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SQFILEWJITEM: {
          if ("layout/sq_file_wj_item_0".equals(tag)) {
            return new SqFileWjItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sq_file_wj_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEVIPLAYOUT: {
          if ("layout/take_vip_layout_0".equals(tag)) {
            return new TakeVipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for take_vip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLSAUDIO: {
          if ("layout/tools_audio_0".equals(tag)) {
            return new ToolsAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tools_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLSHOTRECOMMENDOTHER: {
          if ("layout/tools_hot_recommend_other_0".equals(tag)) {
            return new ToolsHotRecommendOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tools_hot_recommend_other is invalid. Received: " + tag);
        }
        case  LAYOUT_USERICONS: {
          if ("layout/user_icons_0".equals(tag)) {
            return new UserIconsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_icons is invalid. Received: " + tag);
        }
        // Last case, local id 44. The switch has no default, so any future local id without a case
        // leaves the switch and returns null.
        case  LAYOUT_VIEWSEARCHFAKE: {
          if ("layout/view_search_fake_0".equals(tag)) {
            return new ViewSearchFakeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_fake is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, which means this mapper does not know the layout.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It reads the tag from the first view
   * only, and it returns null for a null or empty array before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checking the array first keeps views[0] from throwing for an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] must carry a tag; the tags on the other roots are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for every layout known here this method ends with null after the tag
      // check; only a missing tag on views[0] makes it throw.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a binding tag string to the R.layout id. It returns 0 for null or unknown
   * tags, and 0 is never a valid resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the lookup; HashMap.get(null) would also return null, but this returns 0
    // without touching the nested holder.
    if (tag == null) {
      return 0;
    }
    // Using the tag is the first thing that initializes InnerLayoutIdLookup. An exact key
    // "layout/tools_audio_0" gives R.layout.tools_audio, while "layout/tools_audio_1" or
    // "tools_audio" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only when a value was found, so a missing key never causes a
    // NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name: 0 gives "_all", 1 gives "model", 2 gives
   * "viewModelChild", and any other id gives null because SparseArray.get returns null for absent
   * keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on; here that is only the androidx base adapters
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single entry added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Each call creates a new mapper instance; nothing is cached in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder, so that the name table is built on first use of convertBrIdToString rather than
   * when the outer class loads; Java initializes a nested class only when it is first used.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three ids put below; the keys are consecutive from 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0, "_all", is the key that stands for every variable at once; 1 and 2 are the variables
      // the layouts declare.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "viewModelChild");
    }
  }

  /**
   * Holds the same 44 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by their tag strings. It is
   * loaded only when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 44 is an initial capacity hint for the HashMap. It does not limit the number of entries,
     * and the map grows past it as needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key must equal the literal that its switch case in getDataBinder compares against,
      // for example "layout/fragment_file_0" for fragment_file. If the two strings differ,
      // getLayoutId finds a layout id whose binding then fails the tag check.
      sKeys.put("layout/fragment_file_0", com.sq.tool.record.R.layout.fragment_file);
      sKeys.put("layout/fragment_home_0", com.sq.tool.record.R.layout.fragment_home);
      sKeys.put("layout/fragment_import_file_list_0", com.sq.tool.record.R.layout.fragment_import_file_list);
      sKeys.put("layout/fragment_mine_0", com.sq.tool.record.R.layout.fragment_mine);
      sKeys.put("layout/fragment_text_template_0", com.sq.tool.record.R.layout.fragment_text_template);
      sKeys.put("layout/fragment_tool_other_0", com.sq.tool.record.R.layout.fragment_tool_other);
      sKeys.put("layout/fragment_wj_file_list_0", com.sq.tool.record.R.layout.fragment_wj_file_list);
      sKeys.put("layout/item_main_head_0", com.sq.tool.record.R.layout.item_main_head);
      sKeys.put("layout/item_tags_0", com.sq.tool.record.R.layout.item_tags);
      sKeys.put("layout/item_text_speaker_0", com.sq.tool.record.R.layout.item_text_speaker);
      sKeys.put("layout/item_text_template_0", com.sq.tool.record.R.layout.item_text_template);
      sKeys.put("layout/item_translate_0", com.sq.tool.record.R.layout.item_translate);
      sKeys.put("layout/item_usercenter_0", com.sq.tool.record.R.layout.item_usercenter);
      sKeys.put("layout/item_voice_bg_0", com.sq.tool.record.R.layout.item_voice_bg);
      sKeys.put("layout/sq_activity_about_0", com.sq.tool.record.R.layout.sq_activity_about);
      sKeys.put("layout/sq_activity_account_safe_0", com.sq.tool.record.R.layout.sq_activity_account_safe);
      sKeys.put("layout/sq_activity_audio_cut_0", com.sq.tool.record.R.layout.sq_activity_audio_cut);
      sKeys.put("layout/sq_activity_audio_realtime_transcriber_other_0", com.sq.tool.record.R.layout.sq_activity_audio_realtime_transcriber_other);
      sKeys.put("layout/sq_activity_audio_tool_0", com.sq.tool.record.R.layout.sq_activity_audio_tool);
      sKeys.put("layout/sq_activity_batch_files_handle_0", com.sq.tool.record.R.layout.sq_activity_batch_files_handle);
      sKeys.put("layout/sq_activity_cancel_h5_0", com.sq.tool.record.R.layout.sq_activity_cancel_h5);
      sKeys.put("layout/sq_activity_feed_back_0", com.sq.tool.record.R.layout.sq_activity_feed_back);
      sKeys.put("layout/sq_activity_file_item_detail_0", com.sq.tool.record.R.layout.sq_activity_file_item_detail);
      sKeys.put("layout/sq_activity_file_manager_0", com.sq.tool.record.R.layout.sq_activity_file_manager);
      sKeys.put("layout/sq_activity_import_audio_other_0", com.sq.tool.record.R.layout.sq_activity_import_audio_other);
      sKeys.put("layout/sq_activity_main_0", com.sq.tool.record.R.layout.sq_activity_main);
      sKeys.put("layout/sq_activity_set_0", com.sq.tool.record.R.layout.sq_activity_set);
      sKeys.put("layout/sq_activity_sms_login_other_0", com.sq.tool.record.R.layout.sq_activity_sms_login_other);
      sKeys.put("layout/sq_activity_switch_voice_speaker_0", com.sq.tool.record.R.layout.sq_activity_switch_voice_speaker);
      sKeys.put("layout/sq_activity_tq_list_0", com.sq.tool.record.R.layout.sq_activity_tq_list);
      sKeys.put("layout/sq_activity_txt_to_voice_0", com.sq.tool.record.R.layout.sq_activity_txt_to_voice);
      sKeys.put("layout/sq_activity_voice_text_template_0", com.sq.tool.record.R.layout.sq_activity_voice_text_template);
      sKeys.put("layout/sq_activity_web_0", com.sq.tool.record.R.layout.sq_activity_web);
      sKeys.put("layout/sq_activity_welcome_0", com.sq.tool.record.R.layout.sq_activity_welcome);
      sKeys.put("layout/sq_audio_item_import_0", com.sq.tool.record.R.layout.sq_audio_item_import);
      sKeys.put("layout/sq_file_item_0", com.sq.tool.record.R.layout.sq_file_item);
      sKeys.put("layout/sq_file_item_select_0", com.sq.tool.record.R.layout.sq_file_item_select);
      sKeys.put("layout/sq_file_share_item_0", com.sq.tool.record.R.layout.sq_file_share_item);
      sKeys.put("layout/sq_file_wj_item_0", com.sq.tool.record.R.layout.sq_file_wj_item);
      sKeys.put("layout/take_vip_layout_0", com.sq.tool.record.R.layout.take_vip_layout);
      sKeys.put("layout/tools_audio_0", com.sq.tool.record.R.layout.tools_audio);
      sKeys.put("layout/tools_hot_recommend_other_0", com.sq.tool.record.R.layout.tools_hot_recommend_other);
      sKeys.put("layout/user_icons_0", com.sq.tool.record.R.layout.user_icons);
      // Last entry, matching local id 44 and the last switch case; a new layout needs its tag
      // added here as well.
      sKeys.put("layout/view_search_fake_0", com.sq.tool.record.R.layout.view_search_fake);
    }
  }
}
