/*
 * Shows one asset card in a list and restyles it when it is selected. bindAsset fills four text
 * rows from an AssetCardType. attach switches the card to white text on the selected-card
 * background, and detach restores grey text on white. Both walk only the BordaTextView children of
 * the card's first child, which they cast to LinearLayout, so the layout must keep that shape.
 */
package com.lanvolia.handheld.ui.entity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.core.ui.ItemViewHolder;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.model.AssetCardType;
import com.lanvolia.handheld.ui.ContextLifecycle;

public class AssetCardHolder extends ItemViewHolder implements ContextLifecycle {

    private CardView cardView;
    private BordaTextView nameText;
    private BordaTextView categoryText;
    private BordaTextView brandText;
    private BordaTextView modelText;

    public AssetCardHolder(View itemView) {
        super(itemView);

        this.nameText = itemView.findViewById(R.id.layout_entity_asset_card_name);
        this.categoryText = itemView.findViewById(R.id.layout_entity_asset_card_category_name);
        this.brandText = itemView.findViewById(R.id.layout_entity_asset_card_brand_name);
        this.modelText = itemView.findViewById(R.id.layout_entity_asset_card_model_name);
        // The item view itself must be the CardView root of the layout, or this cast throws.
        this.cardView = (CardView) itemView;
    }

    @Override
    protected void onBindItem(Object item) {

        bindAsset((AssetCardType)item);
    }

    @Override
    public void attach(Context context) {

        LinearLayout linearLayout = (LinearLayout) cardView.getChildAt(0);
        for (int i=0; i < linearLayout.getChildCount(); i++) {
            final View child = linearLayout.getChildAt(i);
            if (child instanceof BordaTextView) {
                BordaTextView textView = (BordaTextView)child;
                textView.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
            }
        }

        cardView.setCardBackgroundColor(ContextCompat.getColor(context,R.color.colorSelectedCardBackground));
    }

    protected void bindAsset(AssetCardType assetCard) {


        // The name line puts the numeric id in parentheses after the dashIfEmpty form of the name,
        // so an id of 42 always ends the text with " (42)".
        nameText.setText(String.format("%s (%s)", StringUtils.dashIfEmpty(assetCard.name), Integer.toString(assetCard.id)));
        // Each detail row takes its format string from the holder's resources and fills it with
        // the dashIfEmpty form of its field, so the label wording follows the app language.
        categoryText.setText(String.format(getString(R.string.asset_card_category_string_format), StringUtils.dashIfEmpty(assetCard.categoryName)));
        brandText.setText(String.format(getString(R.string.asset_card_brand_string_format), StringUtils.dashIfEmpty(assetCard.brandName)));
        modelText.setText(String.format(getString(R.string.asset_card_model_string_format), StringUtils.dashIfEmpty(assetCard.modelName)));
    }

    @Override
    public void detach(Context context) {
        // detach must reverse every colour that attach sets. A row recycled after selection
        // otherwise keeps the selected look.
        LinearLayout linearLayout = (LinearLayout) cardView.getChildAt(0);
        for (int i=0; i < linearLayout.getChildCount(); i++) {
            final View child = linearLayout.getChildAt(i);
            if (child instanceof BordaTextView) {
                BordaTextView textView = (BordaTextView)child;
                textView.setTextColor(ContextCompat.getColor(context,R.color.md_grey_600));
            }
        }

        cardView.setCardBackgroundColor(ContextCompat.getColor(context,R.color.colorWhite));
    }
}
