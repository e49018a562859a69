package cn.net.renrovan.study.model;

/**
 * Counts of wrong answers and of those consolidated since.
 */
public class NoteChapterBean {
    public int wrong;
    public int consolidate;
}
