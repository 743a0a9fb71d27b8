/*
 * Binds tree nodes into RecyclerView rows. bindNode shows the arrow only for nodes with children,
 * sets the arrow's rotation from the shared TreeExpander, indents the card by depth and stores the
 * node for the arrow handler. Tapping the arrow collapses the node, removing its descendants from
 * the adapter, or inserts its direct children below this row, and then plays a rotation. Item
 * clicks come only from the toggle view.
 */
package com.lanvolia.core.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

/**
 * An {@link ItemViewHolder} for tree items.
 */
public abstract class BaseTreeViewHolder<TNode extends TreeNode> extends ItemViewHolder {

    private CardView card;
    private View arrow;

    /**
     * Loaded once per holder and reused for every toggle.
     */
    private final RotateAnimation expandAnimation;
    private final RotateAnimation collapseAnimation;
    private TreeExpander<TNode> expander;

    private TNode node;

    protected abstract int getArrowId();

    protected abstract int getCardId();

    protected abstract int getToggleId();

    protected void rotateToExpanded() {
        // Clears the static rotation first, so the animation is not drawn on top of an earlier
        // 90-degree rotation.
        arrow.setRotation(0);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reads the expander at the end of the animation, so the arrow settles at 90 if
                // the node is still expanded and at 0 otherwise.
                arrow.setRotation(expander.isExpanded(node) ? 90 : 0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        arrow.startAnimation(expandAnimation);
    }

    protected void rotateToCollapsed() {
        arrow.setRotation(0);
        // No end listener is set here, so the static rotation stays 0.
        arrow.startAnimation(collapseAnimation);
    }

    @Override
    protected void attachListeners(View container) {
        // Replaces the default, which registered the whole row. Only the toggle view gets a click
        // listener, and no long-click listener is attached.
        container.findViewById(getToggleId()).setOnClickListener(this);
    }

    public void bindNode(TNode node) {
        boolean nodeExpanded = expander.isExpanded(node);
        if (node.hasChildren()) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.INVISIBLE);
        }
        arrow.setRotation(nodeExpanded ? 90 : 0);
        // set margin based on depth
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, so depth 2 gives a 20 px left indent. New params are created on
        // each bind and replace the card's XML layout params.
        params.setMargins(node.getDepth() * 10, 0, 0, 0);
        card.setLayoutParams(params);
        // Stored before onBindNode, so both the arrow handler and the subclass see the current
        // node.
        this.node = node;
        onBindNode(node, nodeExpanded);
    }

    protected abstract void onBindNode(TNode node, boolean expanded);

    /**
     * Binds the item as a tree node.
     *
     * @param item item to bind
     */
    @Override
    public void onBindItem(Object item) {
        bindNode((TNode) item);
    }

    public BaseTreeViewHolder(View itemView, TreeExpander<TNode> expander) {
        super(itemView);
        this.expander = expander;
        // The cast requires each animation resource to inflate to a single rotate animation.
        expandAnimation = (RotateAnimation) AnimationUtils.loadAnimation(itemView.getContext(), R.anim.rotate_cw_zero_ninety);
        collapseAnimation = (RotateAnimation) AnimationUtils.loadAnimation(itemView.getContext(), R.anim.rotate_ccw_ninety_zero);
        card = (CardView) itemView.findViewById(getCardId());
        arrow = itemView.findViewById(getArrowId());
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toggle node expansion, allowing custom animation
                if (expander.isExpanded(node)) {
                    expander.collapseNode(node);
                    rotateToCollapsed();
                } else {
                    // The children are inserted starting right after this row's adapter position.
                    expander.insertChildren(node, getAdapterPosition());
                    rotateToExpanded();
                }
            }
        });

    }
}
