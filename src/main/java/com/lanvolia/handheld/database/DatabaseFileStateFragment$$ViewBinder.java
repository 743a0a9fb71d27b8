/*
 * Butter Knife binding for the file-state fragment. After the base recycler binding, it looks up
 * the two cards, the two state texts and the update button by id, and wires the button to
 * onUpdateDatabaseFileButtonClicked. The unbinder it returns keeps the button view, so unbind can
 * detach the listener and null every bound field.
 */
package com.lanvolia.handheld.database;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lanvolia.handheld.R;
import com.lanvolia.handheld.core.BaseRecyclerFragment$$ViewBinder;

public class DatabaseFileStateFragment$$ViewBinder<T extends DatabaseFileStateFragment> extends BaseRecyclerFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the unbinder coming from the createHolder override below, which
        // returns a FileStateBinding.
        FileStateBinding<T> unbinder = (FileStateBinding<T>) super.bind(finder, target, source);
        target.cardViewCurrentFile = 
                finder.castView((View) finder.findRequiredView(source, R.id.fragment_database_file_state_current_file_card, "field 'cardViewCurrentFile'"), R.id.fragment_database_file_state_current_file_card, "field 'cardViewCurrentFile'");
        View view;
        // findRequiredView fails when the id is missing from the layout. The description names
        // both the field and the click method, so the error message points at both.
        view = finder.findRequiredView(source, R.id.fragment_database_file_state_update_file_button, "field 'buttonUpdateDatabase' and method 'onUpdateDatabaseFileButtonClicked'");
        target.buttonUpdateDatabase = 
                finder.castView(view, R.id.fragment_database_file_state_update_file_button, "field 'buttonUpdateDatabase'");
        unbinder.updateButtonView = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap does not
        // call the update twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateDatabaseFileButtonClicked();
            }
        });
        target.textViewCurrentFileState = 
                finder.castView((View) finder.findRequiredView(source, R.id.fragment_database_file_state_current_file_state_text, "field 'textViewCurrentFileState'"), R.id.fragment_database_file_state_current_file_state_text, "field 'textViewCurrentFileState'");
        target.cardViewQueuedFile = 
                finder.castView((View) finder.findRequiredView(source, R.id.fragment_database_file_state_queued_file_card, "field 'cardViewQueuedFile'"), R.id.fragment_database_file_state_queued_file_card, "field 'cardViewQueuedFile'");
        target.textViewQueuedFileState = 
                finder.castView((View) finder.findRequiredView(source, R.id.fragment_database_file_state_queued_file_state_text, "field 'textViewQueuedFileState'"), R.id.fragment_database_file_state_queued_file_state_text, "field 'textViewQueuedFileState'");
        return unbinder;
    }

    /**
     * Also holds the view that got the click listener.
     */
    protected static class FileStateBinding<T extends DatabaseFileStateFragment> extends RecyclerUnbinder<T> {
        View updateButtonView;

        private T target;

        protected FileStateBinding(T target) {
            super(target);
            this.target = target;
        }

        @Override
        public void unbind() {
            // Base fields are unbound first. Then the click listener is removed and each view
            // field of the fragment is nulled so no stale views stay referenced.
            super.unbind();
            updateButtonView.setOnClickListener(null);
            updateButtonView = null;
            target.cardViewCurrentFile = null;
            target.buttonUpdateDatabase = null;
            target.textViewCurrentFileState = null;
            target.cardViewQueuedFile = null;
            target.textViewQueuedFileState = null;
            this.target = null;
        }
    }

    /**
     * Supplies the holder type that bind casts its unbinder to.
     */
    @Override
    protected FileStateBinding<T> createHolder(T target) {
        return new FileStateBinding<>(target);
    }
}
