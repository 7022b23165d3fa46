package app.listeners.fragment;

import android.content.Intent;

import com.ixmebex.musajjal.Activities.fragments.AddAmmaRecordsFragment;

public class RestartAmmaFragmentRunnable implements Runnable {

    public final AddAmmaRecordsFragment fragment;

    public RestartAmmaFragmentRunnable(AddAmmaRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        // A fragment that left its screen within the delay has no host left to restart. Otherwise
        // the host's own intent gets the no-animation flag and is relaunched.
        if (fragment.getActivity () == null) {
            return;
        }
        Intent intent = fragment.requireActivity().getIntent();
        intent.addFlags (Intent.FLAG_ACTIVITY_NO_ANIMATION);
        fragment.getActivity ().finish ();
        fragment.startActivity (intent);
    }
}
