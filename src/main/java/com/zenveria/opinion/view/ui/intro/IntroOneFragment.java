package com.zenveria.opinion.view.ui.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import agency.tango.materialintroscreen.SlideFragment;

import com.zenveria.opinion.R;

/**
 * First intro slide, with only its layout and no image loaded. backgroundColor() gives slideFirst
 * and buttonsColor() the shared intro_button colour.
 */
public class IntroOneFragment extends SlideFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.intro_screen_one_fragment, container, false);
    }

    @Override
    public int backgroundColor() {
        return R.color.slideFirst;
    }

    @Override
    public int buttonsColor() {
        return R.color.intro_button;
    }
}
