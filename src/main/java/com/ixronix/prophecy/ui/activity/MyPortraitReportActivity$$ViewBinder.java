/*
 * Connects the views of a MyPortraitReportActivity layout to the activity's fields, and clears
 * them again later. bind looks up each id in source through the Finder, casts the view to the
 * field's type and assigns it. It then returns an InnerUnbinder that holds the same target.
 * Calling unbind() on that object sets every field bind assigned back to null, which lets the
 * views be released. Every field added to bind needs a matching null assignment in
 * InnerUnbinder.unbind(T). Otherwise the activity keeps a reference to a view after unbinding.
 */
package com.ixronix.prophecy.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronix.prophecy.R;

/**
 * Binder for MyPortraitReportActivity and any subclass of it, given by the type bound on T. It
 * holds no state of its own, so one instance can bind any number of targets; each call returns its
 * own InnerUnbinder.
 */
public class MyPortraitReportActivity$$ViewBinder<T extends MyPortraitReportActivity> implements ViewBinder<T> {
  /**
   * Runs every lookup and assignment in order, then returns the unbinder. The layout must already
   * be present in source, because every view here is required. A single missing id stops the whole
   * call with an exception.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but the caller only receives it at the end. If a
    // lookup throws, no unbinder is returned, yet the fields assigned before the failure stay set
    // on target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // This is the pattern for every line below. findRequiredView throws if source has no view with
    // the id, and its message carries the "field 'tvTitle'" text so the failure names the Java
    // field. castView then casts the found view to the field's declared type and reports a wrong
    // type with the same id and text.
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.imgRight = finder.castView(finder.<View>findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
    target.tvRight = finder.castView(finder.<View>findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.imgBack = finder.castView(finder.<View>findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
    target.goBack = finder.castView(finder.<View>findRequiredView(source, R.id.go_back, "field 'goBack'"), R.id.go_back, "field 'goBack'");
    // divider takes the found View directly with no castView. Java only allows this assignment if
    // the field is declared as View or a supertype, so a layout change to a subclass of View
    // cannot fail here. The same holds for viewVs further down.
    target.divider = finder.<View>findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvInvite = finder.castView(finder.<View>findRequiredView(source, R.id.tv_invite, "field 'tvInvite'"), R.id.tv_invite, "field 'tvInvite'");
    // The field name and the id differ here: llToolbar is bound to R.id.toolbar, not to an id
    // named ll_toolbar. Renaming that id in the layout means changing both R.id references on this
    // line.
    target.llToolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'llToolbar'"), R.id.toolbar, "field 'llToolbar'");
    // portraitView and statusbarView use camel-case ids that match their field names, unlike the
    // snake_case ids around them. The id must be written exactly as it appears in the layout.
    target.portraitView = finder.castView(finder.<View>findRequiredView(source, R.id.portraitView, "field 'portraitView'"), R.id.portraitView, "field 'portraitView'");
    target.ivHeader = finder.castView(finder.<View>findRequiredView(source, R.id.iv_header, "field 'ivHeader'"), R.id.iv_header, "field 'ivHeader'");
    target.tvTempUnlock = finder.castView(finder.<View>findRequiredView(source, R.id.tv_temp_unlock, "field 'tvTempUnlock'"), R.id.tv_temp_unlock, "field 'tvTempUnlock'");
    target.tvHeartUnlock = finder.castView(finder.<View>findRequiredView(source, R.id.tv_heart_unlock, "field 'tvHeartUnlock'"), R.id.tv_heart_unlock, "field 'tvHeartUnlock'");
    target.statusbarView = finder.castView(finder.<View>findRequiredView(source, R.id.statusbarView, "field 'statusbarView'"), R.id.statusbarView, "field 'statusbarView'");
    target.rlToolbar = finder.castView(finder.<View>findRequiredView(source, R.id.rl_toolbar, "field 'rlToolbar'"), R.id.rl_toolbar, "field 'rlToolbar'");
    target.ivMyPortrait = finder.castView(finder.<View>findRequiredView(source, R.id.iv_my_portrait, "field 'ivMyPortrait'"), R.id.iv_my_portrait, "field 'ivMyPortrait'");
    target.llTempColor = finder.castView(finder.<View>findRequiredView(source, R.id.ll_temp_color, "field 'llTempColor'"), R.id.ll_temp_color, "field 'llTempColor'");
    target.tvPersonTemp = finder.castView(finder.<View>findRequiredView(source, R.id.tv_person_temp, "field 'tvPersonTemp'"), R.id.tv_person_temp, "field 'tvPersonTemp'");
    // tvTitle1 through tvTitle4 each come with a pair of type and temp fields right after them.
    // Each field is still looked up on its own id, so reordering these lines changes only which
    // missing id is reported first.
    target.tvTitle1 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'"), R.id.tv_title1, "field 'tvTitle1'");
    target.tvDealType = finder.castView(finder.<View>findRequiredView(source, R.id.tv_deal_type, "field 'tvDealType'"), R.id.tv_deal_type, "field 'tvDealType'");
    target.tvDealTemp = finder.castView(finder.<View>findRequiredView(source, R.id.tv_deal_temp, "field 'tvDealTemp'"), R.id.tv_deal_temp, "field 'tvDealTemp'");
    target.tvTitle2 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title2, "field 'tvTitle2'"), R.id.tv_title2, "field 'tvTitle2'");
    target.tvHeartType = finder.castView(finder.<View>findRequiredView(source, R.id.tv_heart_type, "field 'tvHeartType'"), R.id.tv_heart_type, "field 'tvHeartType'");
    target.tvHeartTemp = finder.castView(finder.<View>findRequiredView(source, R.id.tv_heart_temp, "field 'tvHeartTemp'"), R.id.tv_heart_temp, "field 'tvHeartTemp'");
    target.tvTitle3 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title3, "field 'tvTitle3'"), R.id.tv_title3, "field 'tvTitle3'");
    target.tvFamilyType = finder.castView(finder.<View>findRequiredView(source, R.id.tv_family_type, "field 'tvFamilyType'"), R.id.tv_family_type, "field 'tvFamilyType'");
    target.tvFamilyTemp = finder.castView(finder.<View>findRequiredView(source, R.id.tv_family_temp, "field 'tvFamilyTemp'"), R.id.tv_family_temp, "field 'tvFamilyTemp'");
    target.tvTitle4 = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title4, "field 'tvTitle4'"), R.id.tv_title4, "field 'tvTitle4'");
    target.tvIntellectType = finder.castView(finder.<View>findRequiredView(source, R.id.tv_intellect_type, "field 'tvIntellectType'"), R.id.tv_intellect_type, "field 'tvIntellectType'");
    target.tvIntellectTemp = finder.castView(finder.<View>findRequiredView(source, R.id.tv_intellect_temp, "field 'tvIntellectTemp'"), R.id.tv_intellect_temp, "field 'tvIntellectTemp'");
    target.tvTempDesc = finder.castView(finder.<View>findRequiredView(source, R.id.tv_temp_desc, "field 'tvTempDesc'"), R.id.tv_temp_desc, "field 'tvTempDesc'");
    // The lock containers (llTemperatureLock here, then llHeartLock, llCharacterLock, llOuterLock,
    // llInnerLock, llPowerLock) and their tv...Unlock texts are separate lookups. No line here
    // links a lock to its unlock text.
    target.llTemperatureLock = finder.castView(finder.<View>findRequiredView(source, R.id.ll_temperature_lock, "field 'llTemperatureLock'"), R.id.ll_temperature_lock, "field 'llTemperatureLock'");
    target.tvCharacterDesc = finder.castView(finder.<View>findRequiredView(source, R.id.tv_character_desc, "field 'tvCharacterDesc'"), R.id.tv_character_desc, "field 'tvCharacterDesc'");
    target.rlCharacter = finder.castView(finder.<View>findRequiredView(source, R.id.rl_character, "field 'rlCharacter'"), R.id.rl_character, "field 'rlCharacter'");
    target.tvOuterDesc = finder.castView(finder.<View>findRequiredView(source, R.id.tv_outer_desc, "field 'tvOuterDesc'"), R.id.tv_outer_desc, "field 'tvOuterDesc'");
    target.ivOuter = finder.castView(finder.<View>findRequiredView(source, R.id.iv_outer, "field 'ivOuter'"), R.id.iv_outer, "field 'ivOuter'");
    target.rlOuter = finder.castView(finder.<View>findRequiredView(source, R.id.rl_outer, "field 'rlOuter'"), R.id.rl_outer, "field 'rlOuter'");
    target.tvInnerDesc = finder.castView(finder.<View>findRequiredView(source, R.id.tv_inner_desc, "field 'tvInnerDesc'"), R.id.tv_inner_desc, "field 'tvInnerDesc'");
    target.ivInner = finder.castView(finder.<View>findRequiredView(source, R.id.iv_inner, "field 'ivInner'"), R.id.iv_inner, "field 'ivInner'");
    target.rlInner = finder.castView(finder.<View>findRequiredView(source, R.id.rl_inner, "field 'rlInner'"), R.id.rl_inner, "field 'rlInner'");
    target.ivMyPower = finder.castView(finder.<View>findRequiredView(source, R.id.iv_my_power, "field 'ivMyPower'"), R.id.iv_my_power, "field 'ivMyPower'");
    // Lookups fail at the first missing id. For example, if both iv_power1 and iv_power4 are
    // absent, the exception names ivPower1, because this line runs before ivPower4. ivMyPower and
    // everything above it will already be assigned on target.
    target.ivPower1 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_power1, "field 'ivPower1'"), R.id.iv_power1, "field 'ivPower1'");
    target.ivPower2 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_power2, "field 'ivPower2'"), R.id.iv_power2, "field 'ivPower2'");
    target.ivPower3 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_power3, "field 'ivPower3'"), R.id.iv_power3, "field 'ivPower3'");
    target.ivPower4 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_power4, "field 'ivPower4'"), R.id.iv_power4, "field 'ivPower4'");
    target.tvPowerDesc = finder.castView(finder.<View>findRequiredView(source, R.id.tv_power_desc, "field 'tvPowerDesc'"), R.id.tv_power_desc, "field 'tvPowerDesc'");
    target.ivPower = finder.castView(finder.<View>findRequiredView(source, R.id.iv_power, "field 'ivPower'"), R.id.iv_power, "field 'ivPower'");
    target.rlPower = finder.castView(finder.<View>findRequiredView(source, R.id.rl_power, "field 'rlPower'"), R.id.rl_power, "field 'rlPower'");
    // The two sides of the comparison area are bound as mirrored groups: ivMyHeader, tvMyPercent,
    // tvMyName inside llMyArea, and the matching ivOther…, tvOther… fields inside llOtherArea.
    // Removing one side from the layout makes bind throw at that side's first lookup.
    target.llTitle = finder.castView(finder.<View>findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    target.ivMyHeader = finder.castView(finder.<View>findRequiredView(source, R.id.iv_my_header, "field 'ivMyHeader'"), R.id.iv_my_header, "field 'ivMyHeader'");
    target.tvMyPercent = finder.castView(finder.<View>findRequiredView(source, R.id.tv_my_percent, "field 'tvMyPercent'"), R.id.tv_my_percent, "field 'tvMyPercent'");
    target.tvMyName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_my_name, "field 'tvMyName'"), R.id.tv_my_name, "field 'tvMyName'");
    target.llMyArea = finder.castView(finder.<View>findRequiredView(source, R.id.ll_my_area, "field 'llMyArea'"), R.id.ll_my_area, "field 'llMyArea'");
    target.ivOtherHeader = finder.castView(finder.<View>findRequiredView(source, R.id.iv_other_header, "field 'ivOtherHeader'"), R.id.iv_other_header, "field 'ivOtherHeader'");
    target.tvOtherPercent = finder.castView(finder.<View>findRequiredView(source, R.id.tv_other_percent, "field 'tvOtherPercent'"), R.id.tv_other_percent, "field 'tvOtherPercent'");
    target.tvOtherName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_other_name, "field 'tvOtherName'"), R.id.tv_other_name, "field 'tvOtherName'");
    target.llOtherArea = finder.castView(finder.<View>findRequiredView(source, R.id.ll_other_area, "field 'llOtherArea'"), R.id.ll_other_area, "field 'llOtherArea'");
    target.llVs = finder.castView(finder.<View>findRequiredView(source, R.id.ll_vs, "field 'llVs'"), R.id.ll_vs, "field 'llVs'");
    // viewVs, like divider, is stored as the plain View that findRequiredView returns.
    target.viewVs = finder.<View>findRequiredView(source, R.id.view_vs, "field 'viewVs'");
    target.ivIndicator = finder.castView(finder.<View>findRequiredView(source, R.id.iv_indicator, "field 'ivIndicator'"), R.id.iv_indicator, "field 'ivIndicator'");
    target.tvMyReact = finder.castView(finder.<View>findRequiredView(source, R.id.tv_my_react, "field 'tvMyReact'"), R.id.tv_my_react, "field 'tvMyReact'");
    target.tvOtherReact = finder.castView(finder.<View>findRequiredView(source, R.id.tv_other_react, "field 'tvOtherReact'"), R.id.tv_other_react, "field 'tvOtherReact'");
    target.tvVsContent = finder.castView(finder.<View>findRequiredView(source, R.id.tv_vs_content, "field 'tvVsContent'"), R.id.tv_vs_content, "field 'tvVsContent'");
    target.llHeartLock = finder.castView(finder.<View>findRequiredView(source, R.id.ll_heart_lock, "field 'llHeartLock'"), R.id.ll_heart_lock, "field 'llHeartLock'");
    target.tvReportCount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_report_count, "field 'tvReportCount'"), R.id.tv_report_count, "field 'tvReportCount'");
    target.tvNeedCount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_need_count, "field 'tvNeedCount'"), R.id.tv_need_count, "field 'tvNeedCount'");
    // Lock and unlock views for the character, outer, inner and power sections are bound from here
    // to llPowerLock. Each tv...Unlock is looked up just before its ll...Lock.
    target.tvCharacterUnlock = finder.castView(finder.<View>findRequiredView(source, R.id.tv_character_unlock, "field 'tvCharacterUnlock'"), R.id.tv_character_unlock, "field 'tvCharacterUnlock'");
    target.llCharacterLock = finder.castView(finder.<View>findRequiredView(source, R.id.ll_character_lock, "field 'llCharacterLock'"), R.id.ll_character_lock, "field 'llCharacterLock'");
    target.tvOuterUnlock = finder.castView(finder.<View>findRequiredView(source, R.id.tv_outer_unlock, "field 'tvOuterUnlock'"), R.id.tv_outer_unlock, "field 'tvOuterUnlock'");
    target.llOuterLock = finder.castView(finder.<View>findRequiredView(source, R.id.ll_outer_lock, "field 'llOuterLock'"), R.id.ll_outer_lock, "field 'llOuterLock'");
    target.tvInnerUnlock = finder.castView(finder.<View>findRequiredView(source, R.id.tv_inner_unlock, "field 'tvInnerUnlock'"), R.id.tv_inner_unlock, "field 'tvInnerUnlock'");
    target.llInnerLock = finder.castView(finder.<View>findRequiredView(source, R.id.ll_inner_lock, "field 'llInnerLock'"), R.id.ll_inner_lock, "field 'llInnerLock'");
    target.tvPowerUnlock = finder.castView(finder.<View>findRequiredView(source, R.id.tv_power_unlock, "field 'tvPowerUnlock'"), R.id.tv_power_unlock, "field 'tvPowerUnlock'");
    target.llPowerLock = finder.castView(finder.<View>findRequiredView(source, R.id.ll_power_lock, "field 'llPowerLock'"), R.id.ll_power_lock, "field 'llPowerLock'");
    target.tvCharacterName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_character_name, "field 'tvCharacterName'"), R.id.tv_character_name, "field 'tvCharacterName'");
    target.ivCharacter = finder.castView(finder.<View>findRequiredView(source, R.id.iv_character, "field 'ivCharacter'"), R.id.iv_character, "field 'ivCharacter'");
    target.tvPower = finder.castView(finder.<View>findRequiredView(source, R.id.tv_power, "field 'tvPower'"), R.id.tv_power, "field 'tvPower'");
    target.tvOuter = finder.castView(finder.<View>findRequiredView(source, R.id.tv_outer, "field 'tvOuter'"), R.id.tv_outer, "field 'tvOuter'");
    target.tvInner = finder.castView(finder.<View>findRequiredView(source, R.id.tv_inner, "field 'tvInner'"), R.id.tv_inner, "field 'tvInner'");
    target.ivHeart = finder.castView(finder.<View>findRequiredView(source, R.id.iv_heart, "field 'ivHeart'"), R.id.iv_heart, "field 'ivHeart'");
    target.tvHeart = finder.castView(finder.<View>findRequiredView(source, R.id.tv_heart, "field 'tvHeart'"), R.id.tv_heart, "field 'tvHeart'");
    target.tvView = finder.castView(finder.<View>findRequiredView(source, R.id.tv_view, "field 'tvView'"), R.id.tv_view, "field 'tvView'");
    // The ivCharacterTitle and ivText fields are separate ids from the
    // tvPower/tvOuter/tvInner/tvHeart texts bound just above. Both sets must exist in the layout
    // at the same time.
    target.ivCharacterTitle1 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_character_title1, "field 'ivCharacterTitle1'"), R.id.iv_character_title1, "field 'ivCharacterTitle1'");
    target.ivCharacterTitle2 = finder.castView(finder.<View>findRequiredView(source, R.id.iv_character_title2, "field 'ivCharacterTitle2'"), R.id.iv_character_title2, "field 'ivCharacterTitle2'");
    target.ivTextPower = finder.castView(finder.<View>findRequiredView(source, R.id.iv_text_power, "field 'ivTextPower'"), R.id.iv_text_power, "field 'ivTextPower'");
    target.ivTextOuter = finder.castView(finder.<View>findRequiredView(source, R.id.iv_text_outer, "field 'ivTextOuter'"), R.id.iv_text_outer, "field 'ivTextOuter'");
    target.ivTextInner = finder.castView(finder.<View>findRequiredView(source, R.id.iv_text_inner, "field 'ivTextInner'"), R.id.iv_text_inner, "field 'ivTextInner'");
    target.ivTextHeart = finder.castView(finder.<View>findRequiredView(source, R.id.iv_text_heart, "field 'ivTextHeart'"), R.id.iv_text_heart, "field 'ivTextHeart'");
    // The guide image fields, from ivTempGuide through ivHeartGuide, are each required like every
    // other view. llCharacterContent sits between them in lookup order only.
    target.ivTempGuide = finder.castView(finder.<View>findRequiredView(source, R.id.iv_temp_guide, "field 'ivTempGuide'"), R.id.iv_temp_guide, "field 'ivTempGuide'");
    target.ivCharacterGuide = finder.castView(finder.<View>findRequiredView(source, R.id.iv_character_guide, "field 'ivCharacterGuide'"), R.id.iv_character_guide, "field 'ivCharacterGuide'");
    target.llCharacterContent = finder.castView(finder.<View>findRequiredView(source, R.id.ll_character_content, "field 'llCharacterContent'"), R.id.ll_character_content, "field 'llCharacterContent'");
    target.ivOuterGuide = finder.castView(finder.<View>findRequiredView(source, R.id.iv_outer_guide, "field 'ivOuterGuide'"), R.id.iv_outer_guide, "field 'ivOuterGuide'");
    target.ivInnerGuide = finder.castView(finder.<View>findRequiredView(source, R.id.iv_inner_guide, "field 'ivInnerGuide'"), R.id.iv_inner_guide, "field 'ivInnerGuide'");
    target.ivPowerGuide = finder.castView(finder.<View>findRequiredView(source, R.id.iv_power_guide, "field 'ivPowerGuide'"), R.id.iv_power_guide, "field 'ivPowerGuide'");
    target.ivHeartGuide = finder.castView(finder.<View>findRequiredView(source, R.id.iv_heart_guide, "field 'ivHeartGuide'"), R.id.iv_heart_guide, "field 'ivHeartGuide'");
    // flTitle is the last lookup. After it succeeds, every field in this method is non-null on
    // target.
    target.flTitle = finder.castView(finder.<View>findRequiredView(source, R.id.fl_title, "field 'flTitle'"), R.id.fl_title, "field 'flTitle'");
    // Returned only after every lookup has succeeded. The caller keeps this object and calls
    // unbind() once to release the views.
    return unbinder;
  }

  /**
   * Protected factory hook called at the start of bind. A subclass binder can override it to
   * return its own InnerUnbinder subclass, which clears extra fields and then calls
   * super.unbind(target).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // The new unbinder holds the target passed to bind. It does not touch any view field until
    // unbind() is called.
    return new InnerUnbinder(target);
  }

  /**
   * Holds one bound target until it is cleared. Its state is just the target field: non-null means
   * the bindings are live, null means they have already been cleared.
   */
  protected static class InnerUnbinder<T extends MyPortraitReportActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared to null by unbind(). This null value is what makes a
     * second unbind() call fail.
     */
    private T target;

    /**
     * Protected so that createUnbinder in this class or a subclass binder can build it. It takes
     * the same target that bind filled in.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses cannot skip the already-cleared check. They change what gets cleared by
     * overriding unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of nulling the fields again. For
      // example, bind, then unbind(), then unbind() fails on the last call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared first, while target is still non-null. An exception in unbind(T)
      // therefore leaves target set, so a later unbind() call would retry rather than throw
      // "already cleared".
      unbind(target);
      // Dropping the reference lets the activity be collected even if this unbinder is still held.
      // It also marks the bindings as cleared for the check above.
      target = null;
    }

    /**
     * Nulls, in the same order bind assigned them, each field that bind set. The list must stay in
     * step with bind: a field bound there but missing here keeps its view after unbinding.
     */
    protected void unbind(T target) {
      // Only field references on target are cleared. The views themselves, and anything they
      // reference, are not changed here.
      target.tvTitle = null;
      target.imgRight = null;
      target.tvRight = null;
      target.imgBack = null;
      target.goBack = null;
      target.divider = null;
      target.tvInvite = null;
      target.llToolbar = null;
      target.portraitView = null;
      target.ivHeader = null;
      target.tvTempUnlock = null;
      target.tvHeartUnlock = null;
      target.statusbarView = null;
      target.rlToolbar = null;
      target.ivMyPortrait = null;
      target.llTempColor = null;
      target.tvPersonTemp = null;
      target.tvTitle1 = null;
      target.tvDealType = null;
      target.tvDealTemp = null;
      target.tvTitle2 = null;
      target.tvHeartType = null;
      target.tvHeartTemp = null;
      target.tvTitle3 = null;
      target.tvFamilyType = null;
      target.tvFamilyTemp = null;
      target.tvTitle4 = null;
      target.tvIntellectType = null;
      target.tvIntellectTemp = null;
      target.tvTempDesc = null;
      target.llTemperatureLock = null;
      target.tvCharacterDesc = null;
      target.rlCharacter = null;
      target.tvOuterDesc = null;
      target.ivOuter = null;
      target.rlOuter = null;
      target.tvInnerDesc = null;
      target.ivInner = null;
      target.rlInner = null;
      target.ivMyPower = null;
      target.ivPower1 = null;
      target.ivPower2 = null;
      target.ivPower3 = null;
      target.ivPower4 = null;
      target.tvPowerDesc = null;
      target.ivPower = null;
      target.rlPower = null;
      target.llTitle = null;
      target.ivMyHeader = null;
      target.tvMyPercent = null;
      target.tvMyName = null;
      target.llMyArea = null;
      target.ivOtherHeader = null;
      target.tvOtherPercent = null;
      target.tvOtherName = null;
      target.llOtherArea = null;
      target.llVs = null;
      // viewVs and divider are cleared the same way as the cast fields, because null fits any
      // field type.
      target.viewVs = null;
      target.ivIndicator = null;
      target.tvMyReact = null;
      target.tvOtherReact = null;
      target.tvVsContent = null;
      target.llHeartLock = null;
      target.tvReportCount = null;
      target.tvNeedCount = null;
      target.tvCharacterUnlock = null;
      target.llCharacterLock = null;
      target.tvOuterUnlock = null;
      target.llOuterLock = null;
      target.tvInnerUnlock = null;
      target.llInnerLock = null;
      target.tvPowerUnlock = null;
      target.llPowerLock = null;
      target.tvCharacterName = null;
      target.ivCharacter = null;
      target.tvPower = null;
      target.tvOuter = null;
      target.tvInner = null;
      target.ivHeart = null;
      target.tvHeart = null;
      target.tvView = null;
      target.ivCharacterTitle1 = null;
      target.ivCharacterTitle2 = null;
      target.ivTextPower = null;
      target.ivTextOuter = null;
      target.ivTextInner = null;
      target.ivTextHeart = null;
      target.ivTempGuide = null;
      target.ivCharacterGuide = null;
      target.llCharacterContent = null;
      target.ivOuterGuide = null;
      target.ivInnerGuide = null;
      target.ivPowerGuide = null;
      target.ivHeartGuide = null;
      // flTitle is the last field assigned in bind, so clearing it completes the list. After this,
      // target holds no view bound by bind.
      target.flTitle = null;
    }
  }
}
