package com.nortevio.data;

/**
 * Query of the AI stock rankings; RankType picks the list.
 */
public class AiRequest {
    public int RankType;
}
