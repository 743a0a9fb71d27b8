/*
 * Adds a keyword search to a recycler list: subclasses supply the full item list and a filter, and
 * the adapter contents are replaced with the result. Pressing the search button reads the keyword
 * and runs getAllItems then filterItems inside runWithProgress, passing isAsyncSearch() as the
 * flag, which is true by default. The result then goes through showResults. Emptying the keyword
 * field brings back the full list through showAllItems. Both paths end in replaceItems.
 */
package com.lanvolia.handheld.core;

import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.codec.AsyncUtils;
import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaFloatEditText;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.handheld.R;

import java.util.List;

public abstract class BaseRecyclerSearchFragment<TItem, TController extends AppView> extends BaseRecyclerFragment<TItem, TController> {
  @BindView(R.id.fragment_base_recycler_search_button)
  protected BordaButton searchButton;
  @BindView(R.id.fragment_base_recycler_search_keyword_edit_text)
  protected BordaFloatEditText editTextKeyword;

  /**
   * Scrolling back to position 0 means new contents are always shown from the top, not at the old
   * scroll offset.
   */
  private void replaceItems(List<TItem> items) {
    getAdapter().setItems(items);
    recyclerViewItems.scrollToPosition(0);
  }

  protected abstract List<TItem> getAllItems();

  protected abstract List<TItem> filterItems(List<TItem> allItems, String keyword);

  @Override
  protected void registerEnabler(ButtonEnabler buttonEnabler) {
    buttonEnabler.register(editTextKeyword);
    buttonEnabler.registerButton(searchButton, true);
  }

  protected void showAllItems() {
    replaceItems(getAllItems());
  }

  protected boolean isAsyncSearch() {
    return true;
  }

  @Override
  protected void setupViews() {
    super.setupViews();
    // The keyword is cleared before the watcher is attached, so this reset does not call
    // showAllItems.
    editTextKeyword.setText("");
    editTextKeyword.getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Clearing the keyword brings back the full list
        String text = s.toString();
        if (StringUtils.isEmpty(text))
          showAllItems();
      }
    });
  }

  protected void searchItems(String keyword) {
    runWithProgress(new AsyncUtils.AsyncCallback<String, List<TItem>>() {
      @Override
      public List<TItem> compute(String keyword) {
        List<TItem> allItems = getAllItems();
        return filterItems(allItems, keyword);
      }

      @Override
      public void deliver(String keyword, List<TItem> items) {
        // Results that arrive while the fragment is paused are dropped. The keyboard is hidden
        // only when something was found, so an empty result leaves it open for a new keyword.
        if (!isPausedState()) {
          if (!items.isEmpty())
            hideKeyboard();
          showResults(items);
        }
      }
    }, keyword, isAsyncSearch());
  }

  /**
   * Override point for subclasses that present results differently; by default it only replaces
   * the list.
   */
  protected void showResults(List<TItem> items) {
    replaceItems(items);
  }

  @OnClick
  protected void onSearchButtonClick() {
    String keyword = editTextKeyword.getText();
    searchItems(keyword);
  }
}
