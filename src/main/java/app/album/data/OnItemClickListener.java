package app.album.data;

public interface OnItemClickListener {
    void onItemClick(int position);
}
