/*
 * Connects MergeTagMultipleAssetFragment to its layout with ButterKnife. bind finds each required
 * view by id, casts it into the fragment's fields and wires the merge button to
 * onMergeNextAssetButtonClick through a debouncing listener. The returned Holder keeps the button
 * so that unbind can detach its listener and clear the fields, and unbind works only once.
 */
package com.lanvolia.handheld.mergeTag;

import android.view.View;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;

public class MergeTagMultipleAssetFragment$$ViewBinder<T extends MergeTagMultipleAssetFragment> implements ViewBinder<T> {

  /**
   * Every view is required, so binding fails when an id is absent from the layout instead of
   * leaving a field null; the description strings name the field or method in that failure.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    MergeTagMultipleAssetFragment$$ViewBinder.Holder<T> holder = createHolder(target);
    View view;
    target.textViewNextAssetName = (BordaTextView) finder.castView(view = finder.findRequiredView(source, R.id.fragment_merge_tag_multiple_asset_next_asset_name_text, "field 'textViewNextAssetName'"),
                                                             R.id.fragment_merge_tag_multiple_asset_next_asset_name_text, "field 'textViewNextAssetName'");
    target.textViewNextAssetLocation = (BordaTextView) finder.castView(view = finder.findRequiredView(source, R.id.fragment_merge_tag_multiple_asset_next_asset_location_text, "field 'textViewNextAssetLocation'"),
                                                                 R.id.fragment_merge_tag_multiple_asset_next_asset_location_text, "field 'textViewNextAssetLocation'");
    target.textViewNextAssetCode = (BordaTextView) finder.castView(view = finder.findRequiredView(source, R.id.fragment_merge_tag_multiple_asset_next_asset_code_text, "field 'textViewNextAssetCode'"),
                                                            R.id.fragment_merge_tag_multiple_asset_next_asset_code_text, "field 'textViewNextAssetCode'");
    target.textViewLastTag = (BordaTextView) finder.castView(view = finder.findRequiredView(source, R.id.fragment_merge_tag_multiple_asset_last_merged_tag_text, "field 'textViewLastTag'"),
                                                      R.id.fragment_merge_tag_multiple_asset_last_merged_tag_text, "field 'textViewLastTag'");
    target.progressViewMergeSummary = (CircleProgressView) finder.castView(view = finder.findRequiredView(source, R.id.fragment_merge_tag_multiple_asset_summary_chart, "field 'progressViewMergeSummary'"),
                                                                    R.id.fragment_merge_tag_multiple_asset_summary_chart, "field 'progressViewMergeSummary'");
    view = finder.findRequiredView(source, R.id.fragment_merge_tag_multiple_asset_merge_next_asset_button, "method 'onMergeNextAssetButtonClick'");
    holder.nextAssetButton = view;
    // The debouncing listener ignores a second click that arrives before it re-enables, so a
    // double tap does not start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMergeNextAssetButtonClick();
      }
    });
    return holder;
  }

  /**
   * Overridable hook that supplies the holder which bind fills and returns.
   */
  protected Holder<T> createHolder(T target) {
    return new Holder<>(target);
  }

  /**
   * Holds the target and the button view between bind and unbind.
   */
  protected static class Holder<T extends MergeTagMultipleAssetFragment> implements Unbinder {
    private T target;
    View nextAssetButton;

    protected Holder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second call throws because the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.textViewNextAssetName = null;
      target.textViewNextAssetLocation = null;
      target.textViewNextAssetCode = null;
      target.textViewLastTag = null;
      target.progressViewMergeSummary = null;

      // The listener is removed because it captures the fragment, and then the button reference is
      // dropped too.
      nextAssetButton.setOnClickListener(null);
      nextAssetButton = null;
      this.target = null;
    }
  }
}
