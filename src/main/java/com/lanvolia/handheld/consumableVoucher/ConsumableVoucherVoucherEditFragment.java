/*
 * Lets the user fill in a voucher's custom fields and, when the movement definition asks for it,
 * pick a firm before the entries go to the controller. The custom field list and the definition
 * are kept in the argument bundle. setupViews reads both: it shows the firm card only when
 * isFirmCodeSelected equals 1, and hides the custom field card when the list is null or empty.
 * Touching the spinner asks the controller for a firm picker, and onFirmSelected sets the chosen
 * firm. On submit, the bundled fields and the spinner's selected firm go to showEntries.
 */
package com.lanvolia.handheld.consumableVoucher;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvolia.core.ui.BaseListAdapter;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaSpinner;
import com.lanvolia.core.ui.ButtonEnabler;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.consumableVoucher.callbacks.FirmListener;
import com.lanvolia.handheld.core.BordaFragment;
import com.lanvolia.handheld.model.CustomFieldValue;
import com.lanvolia.handheld.model.Firm;
import com.lanvolia.handheld.model.VoucherDefinition;
import com.lanvolia.handheld.ui.entity.CustomFieldHolder;

import java.io.Serializable;
import java.util.List;

/**
 * A {@link com.lanvolia.handheld.core.BordaFragment fragment} to edit the firm and the
 * custom fields of a voucher before it is saved.
 * <p> The firm selection is only shown when the movement definition requires it.
 */
public class ConsumableVoucherVoucherEditFragment
        extends BordaFragment<VoucherMovementView>
        implements FirmListener
{

    public static ConsumableVoucherVoucherEditFragment newInstance
            (List<CustomFieldValue> customFieldList, VoucherDefinition voucherMovementDefinition)
    {
        final Bundle argument = new Bundle();
        // The cast requires a Serializable list such as an ArrayList; any other list throws
        // ClassCastException.
        argument.putSerializable("key_custom_field_list", (Serializable) customFieldList);
        argument.putSerializable("key_voucher_movement_definition", voucherMovementDefinition);

        ConsumableVoucherVoucherEditFragment fragment = new ConsumableVoucherVoucherEditFragment();
        fragment.setArguments(argument);
        return fragment;
    }

    @BindView(R.id.fragment_consumable_voucher_voucher_edit_voucher_item_firm)
    protected BordaSpinner spinnerFirm;
    @BindView(R.id.fragment_consumable_voucher_voucher_edit_voucher_item_firm_card)
    protected CardView cardFirm;

    @BindView(R.id.fragment_consumable_voucher_voucher_edit_custom_fields_card)
    protected CardView cardViewCustomFields;
    @BindView(R.id.fragment_consumable_voucher_voucher_edit_custom_fields_recycler)
    protected RecyclerView recyclerViewCustomFields;

    @BindView(R.id.fragment_consumable_voucher_voucher_edit_submit_button)
    protected BordaButton submitButton;

    /**
     * This is read from the arguments on every call. setupViews and registerEnabler dereference
     * the result, so the definition must not be null.
     */
    private VoucherDefinition getMovementDefinition()
    {
        return (VoucherDefinition) getArguments().getSerializable("key_voucher_movement_definition");
    }

    private List<CustomFieldValue> getCustomFields()
    {
        return (List<CustomFieldValue>) getArguments().getSerializable("key_custom_field_list");
    }

    /**
     * The list is written back under the key that getCustomFields reads, so the submit handler
     * gets the list the adapter was given.
     */
    private void saveCustomFields(List<CustomFieldValue> customFieldList)
    {
        getArguments().putSerializable("key_custom_field_list", (Serializable) customFieldList);
    }

    private void setupCustomFields(List<CustomFieldValue> customFieldValueList)
    {
        // A LinearLayoutManager with default settings lays the fields out in a single vertical
        // column.
        recyclerViewCustomFields.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerViewCustomFields.setAdapter(new BaseListAdapter<CustomFieldValue>(customFieldValueList)
        {
            @Override
            protected int getItemLayoutId()
            {
                return R.layout.layout_entity_custom_field_generic;
            }

            @Override
            protected int getItemType(CustomFieldValue customFieldValue)
            {
                // The field definition's type becomes the view type passed to createViewHolder,
                // although every type uses the same layout and CustomFieldHolder.
                return customFieldValue.definition.fieldType;
            }

            @Override
            protected ItemViewHolder<CustomFieldValue> createViewHolder(View view, int viewType)
            {
                return new CustomFieldHolder(view);
            }

            // Clicks on custom fields do nothing.
            @Override
            protected void onItemClicked(CustomFieldValue customFieldValue, View view, int position)
            {
            }
        });

        saveCustomFields(customFieldValueList);
    }

    @OnClick(R.id.fragment_consumable_voucher_voucher_edit_submit_button)
    protected void OnVoucherSaveButtonClick()
    {
        // The fields are read from the bundle, so what is submitted is the list stored by
        // setupCustomFields.
        getController().showEntries(getCustomFields(), (Firm) spinnerFirm.getSelectedItem());
    }


    @Override
    protected void registerEnabler(ButtonEnabler buttonEnabler)
    {
        // Only a value of exactly 1 ties the submit button to the spinner through the enabler; any
        // other value, such as 0 or 2, leaves the button unregistered.
        if (getMovementDefinition().isFirmCodeSelected == 1)
        {
            buttonEnabler.register(spinnerFirm);
            buttonEnabler.registerButton(submitButton, true);
        }
    }

    @Override
    public void onFirmSelected(final Firm firm)
    {
        // The spinner is updated inside runOnUiThread, so the view change happens on the UI thread
        // whatever thread delivers the firm.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                spinnerFirm.setSelectedItem(firm);
            }
        });
    }

    @Override
    protected void setupViews()
    {
        // This is the same rule as in registerEnabler: only a value of 1 shows the firm card, and
        // otherwise its visibility stays as the layout defines it.
        if (getMovementDefinition().isFirmCodeSelected == 1)
        {
            cardFirm.setVisibility(View.VISIBLE);

            // Touching the spinner asks the controller to show the firm picker.
            spinnerFirm.setSpinnerOnTouchListener(new BordaSpinner.SpinnerTouchListener()
            {
                @Override
                public void onSpinnerTouch()
                {
                    getController().showFirmPicker();
                }
            });
        }

        List<CustomFieldValue> customFields = getCustomFields();
        // Null and empty are treated alike: the card is hidden and no adapter is set. For example,
        // a definition with no custom fields shows only the firm card, when required, and the
        // submit button.
        if (customFields == null || customFields.isEmpty())
        {
            cardViewCustomFields.setVisibility(View.GONE);
        } else
        {
            cardViewCustomFields.setVisibility(View.VISIBLE);
            setupCustomFields(customFields);
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_consumable_voucher_voucher_edit;
    }
}
