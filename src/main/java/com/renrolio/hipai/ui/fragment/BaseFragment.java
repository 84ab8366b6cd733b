package com.renrolio.hipai.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the fragments: mCallback is the host activity, told when a fragment asks it to act.
 */
public class BaseFragment extends Fragment {

    protected OnHeadlineSelectedListener mCallback;

    public interface OnHeadlineSelectedListener {
        void onArticleSelected(Bundle bundle, Fragment fragment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnHeadlineSelectedListener) {
            mCallback = (OnHeadlineSelectedListener) context;
        }
    }
}
