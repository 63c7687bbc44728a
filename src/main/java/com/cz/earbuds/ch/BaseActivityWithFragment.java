/*
 * Base activity that shows one fragment at a time in R.id.frameLayout and records which
 * FragmentType is on screen.
 */
package com.cz.earbuds.ch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cz.earbuds.ch.enums.FragmentType;

public class BaseActivityWithFragment extends AppCompatActivity {

    protected FragmentManager fragmentManager;
    protected FragmentType currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
    }

    /**
     * currentFragment is updated at once, but commit() only schedules the swap, so the new
     * fragment appears later. replace drops the fragment shown before, and nothing goes on the
     * back stack, so Back does not return to it.
     */
    protected void loadFragment(Fragment fragment, FragmentType type, boolean isEnterFromRightAnimationUsed) {
        currentFragment = type;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Custom animations must be set before replace in order to apply to it.
        if (isEnterFromRightAnimationUsed)
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);

        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.commit();
    }

}
