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

        // requireActivity throws if the fragment is detached. The host's own intent gets the
        // no-animation flag and is relaunched.
        Intent intent = fragment.requireActivity().getIntent();
        intent.addFlags (Intent.FLAG_ACTIVITY_NO_ANIMATION);
        fragment.getActivity ().finish ();
        fragment.startActivity (intent);
    }
}
