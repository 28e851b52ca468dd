/*
 * Stand-in for ExoPlayer 2's ExtractorsFactory (the served 2.14.2 lacks the classes
 * and constructors that the app calls). Nothing is decoded or streamed here.
 */
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
