/*
 * Hosts EditShelfFragment in R.id.fl_edit_shelf. It has no state of its own, and the fragment
 * finishes it.
 */
package com.evnetia.beenovel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.ui.bookshelf.EditShelfFragment;

/**
 * Holds the shelf's edit list (EditShelfFragment), which closes it when done.
 */
public class EditShelfActivity extends AppCompatActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, EditShelfActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shelf);
        // On recreation the fragment manager restores the existing fragment, so adding one here
        // only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_edit_shelf, new EditShelfFragment())
                    .commit();
        }
    }
}
