/*
 * Base screen that shows one fragment at a time in the frameLayout container. It takes the support
 * fragment manager in onCreate, and loadFragment swaps the content and records which FragmentType
 * is showing. onCreate must run before loadFragment, or the manager is still null.
 */
package com.norratix.earbuds.hearclarity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norratix.earbuds.hearclarity.enums.FragmentType;
import com.boinhear.www.R;

public class BaseActivityWithFragment extends AppCompatActivity {

    protected FragmentManager fragmentManager;
    protected FragmentType currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Replace takes out whatever fragment the container holds. The commit is queued rather than
     * run at once, so currentFragment changes before the new fragment actually appears.
     */
    protected void loadFragment(Fragment fragment, FragmentType fragmentType, boolean isRightTransition) {
        currentFragment = fragmentType;

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The slide-from-right animation is used only when asked for; otherwise the swap has no
        // custom animation.
        if (isRightTransition) {
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
        }

        fragmentTransaction.replace(R.id.frameLayout, fragment);

        fragmentTransaction.commit();
    }
}
