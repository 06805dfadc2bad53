package app.main.core.shared.puzzle.layout.base;

/** Lays out the pieces of a PuzzleView. */
public interface PuzzleLayoutCallback {
    void layout();
}
