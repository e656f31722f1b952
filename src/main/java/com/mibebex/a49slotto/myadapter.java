/*
 * Binds rows of a RecyclerView to model objects that FirebaseUI supplies from the query in the
 * options. onCreateViewHolder inflates singlerow, and the holder looks up its eight text views
 * once. onBindViewHolder then copies datelast and l1 to l7 from the item at each position into
 * those views. Rows track the query only while the hosting code keeps the adapter listening.
 */
package com.mibebex.a49slotto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class myadapter extends FirebaseRecyclerAdapter<model, myadapter.myviewholder> {

    public myadapter(@NonNull FirebaseRecyclerOptions<model> options) {
        super(options);
    }

    @Override
    protected void onBindViewHolder(@NonNull myviewholder holder, int position, @NonNull model model) {
        // Called for each position as it comes into view, and holders are reused, so every field
        // must be set here to overwrite a recycled row's old text.
        holder.datelast.setText(model.getDatelast());
        holder.l1.setText(model.getL1());
        holder.l2.setText(model.getL2());
        holder.l3.setText(model.getL3());
        holder.l4.setText(model.getL4());
        holder.l5.setText(model.getL5());
        holder.l6.setText(model.getL6());
        holder.l7.setText(model.getL7());
    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singlerow,parent,false);
        return new myviewholder(view);
    }

    class myviewholder extends RecyclerView.ViewHolder{
        TextView datelast,l1,l2,l3,l4,l5,l6,l7;

        public myviewholder(@NonNull View itemView) {
            super(itemView);

            datelast = itemView.findViewById(R.id.datelast);
            l1 = itemView.findViewById(R.id.l1);
            l2 = itemView.findViewById(R.id.l2);
            l3 = itemView.findViewById(R.id.l3);
            l4 = itemView.findViewById(R.id.l4);
            l5 = itemView.findViewById(R.id.l5);
            l6 = itemView.findViewById(R.id.l6);
            l7 = itemView.findViewById(R.id.l7);
        }

    }

}
