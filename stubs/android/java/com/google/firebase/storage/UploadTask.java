/*
 * Stand-in for a Firebase Cloud Storage upload: a Task that passes every call to the completed
 * Task of the copy made by StorageReference.putFile.
 */
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Unlike Firebase's UploadTask, this one is already finished when putFile returns it, because the
 * copy runs synchronously, and it offers no pause, resume, cancel or progress listeners.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {

    /**
     * The result of a finished upload; the app reads nothing from it.
     */
    public static class TaskSnapshot {
        /**
         * Carries no byte counts, metadata or storage reference, unlike the library's snapshot.
         */
        TaskSnapshot() {
        }
    }

    private final Task<TaskSnapshot> done;

    UploadTask(Task<TaskSnapshot> done) {
        this.done = done;
    }

    @Override
    public boolean isComplete() {
        return done.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return done.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return done.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return done.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> type) throws X {
        return done.getResult(type);
    }

    @Override
    public Exception getException() {
        return done.getException();
    }

    @Override
    public Task<TaskSnapshot> addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        done.addOnCompleteListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        done.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Executor executor,
            OnSuccessListener<? super TaskSnapshot> listener) {
        done.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Activity activity,
            OnSuccessListener<? super TaskSnapshot> listener) {
        done.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(OnFailureListener listener) {
        done.addOnFailureListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Executor executor, OnFailureListener listener) {
        done.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Activity activity, OnFailureListener listener) {
        done.addOnFailureListener(activity, listener);
        return this;
    }
}
