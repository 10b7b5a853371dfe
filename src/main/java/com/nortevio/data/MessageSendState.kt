/*
 * Four constants separate a send still in progress from success and two failure kinds.
 */
package com.nortevio.data

/**
 * 消息的状态
 *
 */
enum class MessageSendState {
  SENDING,
  SUCCESS,
  ERROR_SEND,
  ERROR_UPLOAD_IMG;
}
