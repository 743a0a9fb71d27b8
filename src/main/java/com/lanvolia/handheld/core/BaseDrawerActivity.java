/*
 * Base activity that installs the toolbar as the action bar and then either builds a navigation
 * drawer or shows an up arrow. onCreate builds the drawer only when isNavigationBackEnabled() is
 * false and the activity was not started for a result. That drawer joins the createAccountHeader
 * header, one entry per DrawerMenuItem.allItems element and the createDrawerFooter view.
 * Otherwise, toolbar navigation clicks go to onNavigationClick, which defaults to onBackPressed.
 * Subclasses change the layout by overriding the id getters and the create methods.
 */
package com.lanvolia.handheld.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.lanvolia.core.codec.StringUtils;
import com.lanvolia.core.ui.BordaButton;
import com.lanvolia.core.ui.BordaTextView;
import com.lanvolia.handheld.R;
import com.lanvolia.handheld.contexts.ContextRegistry;
import com.lanvolia.handheld.ui.DrawerMenuItem;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseDrawerActivity extends BaseActivity {
    /**
     * Assigned in onCreate before createDrawer runs; createDrawer hands it to the drawer, so
     * calling createDrawer earlier would pass null.
     */
    private Toolbar toolbar;

    /**
     * Builds a one-profile header with no profile images and no account switcher. The name is the
     * app_user_identifier_format string filled with the user's full name and the code passed
     * through StringUtils.dashIfEmpty, and the email comes from the same user context.
     */
    protected AccountHeaderBuilder createAccountHeader() {
        return new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(R.color.colorPrimary)
                .withProfileImagesVisible(false)
                .withSelectionListEnabledForSingleProfile(false)
                .withTranslucentStatusBar(false)
                .withCompactStyle(true)
                .addProfiles(new IProfile[]{
                        new ProfileDrawerItem()
                                .withName(String.format(getString(R.string.app_user_identifier_format),
                                        ContextRegistry.getInstance().getUserContext().getFullName(),
                                        StringUtils.dashIfEmpty(ContextRegistry.getInstance().getUserContext().getCode())))
                                .withEmail(ContextRegistry.getInstance().getUserContext().getEmail())
                });
    }

    protected DrawerBuilder createDrawer() {
        AccountHeader headerResult = createAccountHeader()
                .build();

        List<IDrawerItem> drawerItems = new LinkedList<>();
        // Each entry's identifier is its activity class hashCode, which is what withSelectedItem
        // below matches to highlight the current screen.
        for (final DrawerMenuItem menuItem : DrawerMenuItem.allItems) {
            drawerItems.add(new PrimaryDrawerItem()
                    .withName(menuItem.getTitleRes())
                    .withIcon(menuItem.getIconRes())
                    .withSelectedColorRes(R.color.colorPrimaryLight)
                    .withIdentifier((long) menuItem.getActivityClass().hashCode())
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            // the header occupies the first position
                            DrawerMenuItem clickedItem = DrawerMenuItem.allItems.get(position - 1);

                            Intent intent = new Intent(BaseDrawerActivity.this, clickedItem.getActivityClass());
                            startActivity(intent);

                            // Returning true reports the click to the drawer library as handled.
                            return true;
                        }
                    }));
        }

        return new DrawerBuilder()
                .withActivity(this)
                .withStickyFooter(createDrawerFooter())
                .withStickyFooterShadow(false)
                .withTranslucentStatusBar(false)
                .withToolbar(toolbar)
                .withAccountHeader(headerResult)
                .withDrawerItems(drawerItems)
                .withSelectedItem((long) this.getClass().hashCode());
    }

    protected ViewGroup createDrawerFooter() {
        // Inflated with no parent; the inner LinearLayout, not the inflated root, is returned as
        // the sticky footer.
        View view = getLayoutInflater().inflate(R.layout.layout_borda_drawer_footer, null);
        LinearLayout footerLayout = (LinearLayout)view.findViewById(R.id.layout_borda_drawer_footer_layout);
        BordaTextView versionText = (BordaTextView)view.findViewById(R.id.layout_borda_drawer_footer_version_text);
        BordaButton signOutButton = (BordaButton)view.findViewById(R.id.layout_borda_drawer_footer_signout_button);

        versionText.setText(getVersionName());
        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSignOut(true);
            }
        });

        return footerLayout;
    }

    protected int getToolbarId() {
        return R.id.activity_base_drawer_toolbar;
    }

    protected boolean isNavigationBackEnabled() {
        return false;
    }

    protected void onNavigationClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookup follows super.onCreate because findViewById can only find the toolbar once
        // the layout holding getToolbarId() is in place.
        toolbar = (Toolbar)findViewById(getToolbarId());
        setSupportActionBar(toolbar);

        // Screens that navigate back or were started for a result get the up arrow instead of a
        // drawer.
        if (!isNavigationBackEnabled() && !wasStartedForResult()) {
            DrawerBuilder drawerBuilder = createDrawer();
            drawerBuilder.build();
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNavigationClick();
                }
            });
        }
    }

    /**
     * These three ids point into the drawer layout; ParallaxActivity overrides them for its own
     * layout.
     */
    @Override
    protected int getCoordinatorLayoutId() {
        return R.id.activity_base_drawer_coordinator;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.activity_base_drawer_fragment_container;
    }

    @Override
    protected int getFloatingMenuId() {
        return R.id.activity_base_drawer_floating_action_menu;
    }
}
