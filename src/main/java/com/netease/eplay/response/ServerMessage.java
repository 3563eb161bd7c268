/*
 * Turns each frame from the main connection into a typed message. parse maps the frame type to a
 * subclass, whose constructor reads the JSON body, then stores the raw body so toJson can return
 * it. getMessageType goes through the abstract getType, so each subclass only supplies its TYPE.
 * The error accessors return neutral defaults here, so every subclass that is not an error reply
 * reports no error.
 */
package com.netease.eplay.response;

import com.netease.eplay.request.MyRankRequest;
import com.netease.eplay.request.ReportRequest;
import com.netease.eplay.request.RestoreDataRequest;
import com.netease.eplay.request.SaveDataRequest;
import com.netease.eplay.request.SetRankScoreRequest;
import com.netease.eplay.request.SetSelfInfoRequest;
import com.netease.eplay.request.WholeRankRequest;

/**
 * Base of every message read from the main connection. getMessageType returns the type, which is
 * what replies are matched and dispatched by. toJson returns the JSON the message was read from.
 */
public abstract class ServerMessage {
    /**
     * Package-private and filled by parse only after the constructor returns, so constructors
     * cannot read it; a message built directly stays with null here.
     */
    String json;

    public abstract int getType();

    public int getMessageType() {
        return getType();
    }

    /**
     * The default, false, covers every reply that is not an error.
     */
    public boolean isError() {
        return false;
    }

    /**
     * The type of the request an error reply answers.
     */
    public int getErrorMessageType() {
        // 0 is returned by any message that is not an error reply.
        return 0;
    }

    public int getErrorCode() {
        return 0;
    }

    public String toJson() {
        return json;
    }

    /**
     * Builds the message of a frame type from its JSON, or null for a type nobody reads.
     */
    public static ServerMessage parse(int type, int id, String content) {
        // Every case label is a compile-time constant TYPE, and Java rejects duplicate case
        // values, so a new type that collides with an existing one fails to compile.
        ServerMessage msg;
        switch (type) {
            // Each constructor catches its own JSONException, so a malformed body still yields a
            // message, with its default field values.
            case ErrorResponse.TYPE: msg = new ErrorResponse(content); break;
            case SelfInfoResponse.TYPE: msg = new SelfInfoResponse(content); break;
            case ThemeIdResponse.TYPE: msg = new ThemeIdResponse(content); break;
            case ThemeListResponse.TYPE: msg = new ThemeListResponse(content); break;
            case PostIdResponse.TYPE: msg = new PostIdResponse(content); break;
            case ThemeReplyListResponse.TYPE: msg = new ThemeReplyListResponse(content); break;
            case LikePostResponse.TYPE: msg = new LikePostResponse(content); break;
            case LikeReplyResponse.TYPE: msg = new LikeReplyResponse(content); break;
            case UserInfoResponse.TYPE: msg = new UserInfoResponse(content); break;
            case TalkListResponse.TYPE: msg = new TalkListResponse(content); break;
            case UserLikeListResponse.TYPE: msg = new UserLikeListResponse(content); break;
            case FriendAddResponse.TYPE: msg = new FriendAddResponse(content); break;
            case FriendRequestListMessage.TYPE: msg = new FriendRequestListMessage(content); break;
            case FriendRequestMessage.TYPE: msg = new FriendRequestMessage(content); break;
            case FriendRecommendResponse.TYPE: msg = new FriendRecommendResponse(content); break;
            case FriendListResponse.TYPE: msg = new FriendListResponse(content); break;
            case FriendSearchResponse.TYPE: msg = new FriendSearchResponse(content); break;
            case ThemeCountResponse.TYPE: msg = new ThemeCountResponse(content); break;
            case PostZoneListResponse.TYPE: msg = new PostZoneListResponse(content); break;
            case NumericKeyMapResponse.TYPE: msg = new NumericKeyMapResponse(content); break;
            case CrossPromotionResponse.TYPE: msg = new CrossPromotionResponse(content); break;
            case ReplyDynamicListResponse.TYPE: msg = new ReplyDynamicListResponse(content); break;
            case IndicatorMessage.TYPE: msg = new IndicatorMessage(content); break;
            case FriendUpdateMessage.TYPE: msg = new FriendUpdateMessage(content); break;
            case SessionKeyResponse.TYPE: msg = new SessionKeyResponse(content); break;
            // These replies carry the type of the request they answer; ResultResponse keeps that
            // type and its JSON is handed on unparsed.
            case ReportRequest.TYPE: case SetRankScoreRequest.TYPE: case MyRankRequest.TYPE:
            case WholeRankRequest.TYPE: case SaveDataRequest.TYPE: case RestoreDataRequest.TYPE:
            case SetSelfInfoRequest.TYPE:
                msg = new ResultResponse(type);
                break;
            default:
                // Returns before json is set, so an unknown type yields no object at all.
                return null;
        }
        // Set last so that every built message, including ResultResponse, carries its raw JSON.
        msg.json = content;
        return msg;
    }
}
