/*
 * Stand-in for a Firebase Cloud Storage reference: a path in the stand-in's bucket folder
 * (files/firebase_storage). putFile copies the file there; getDownloadUrl answers the copy's
 * file URI.
 */
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /**
     * The reference at the given path below this one; "/avatar/a.jpg" and "avatar/a.jpg" are
     * the same.
     */
    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+", "");
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * Copies the file into the bucket folder, replacing an earlier copy.
     */
    public UploadTask putFile(Uri uri) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        File target = file();
        target.getParentFile().mkdirs();
        try (InputStream in = "file".equals(uri.getScheme())
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            return new UploadTask(Tasks.forException(e));
        }
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }

    /**
     * The file URI of the stored copy; fails when nothing was uploaded here.
     */
    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("No object at " + path));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File file() {
        File root = new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(),
                "firebase_storage");
        return new File(root, path);
    }
}
