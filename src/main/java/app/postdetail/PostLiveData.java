/*
 * Carries the Resource for one post's load through its three states. Loading and error hold no
 * data, the loaded state holds the post object, and each state carries a message.
 */
package app.postdetail;

import androidx.lifecycle.MutableLiveData;

import com.norvofen.everestdb.Resource;
import com.norvofen.everestdb.Status;

/**
 * The loading state of one post's detail, set on the main thread by its repository.
 */
public class PostLiveData extends MutableLiveData<Resource> {
    public void setLoading(String message) {
        // setValue is a main-thread call, so each setter here must be called on the main thread as
        // well.
        setValue(new Resource(Status.LOADING, null, message));
    }

    public void setError(String message) {
        setValue(new Resource(Status.ERROR, null, message));
    }

    public void setLoaded(Object data, String message) {
        setValue(new Resource(Status.SUCCESS, data, message));
    }
}
