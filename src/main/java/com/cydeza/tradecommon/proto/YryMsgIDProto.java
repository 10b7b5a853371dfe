/*
 * Maps the numeric message IDs used on the wire to named Java constants and back, and builds the
 * protobuf descriptor that describes them. EnumMsgID gives each constant two numbers: a
 * declaration index and a wire number. getNumber returns the wire number. valueOf(int) and the
 * shared value map turn a wire number back into a constant, or into null for an unknown number.
 * The descriptor methods work through the index instead. The outer class holds the file
 * descriptor, which its static block fills once, and the enum's getDescriptor reads the first enum
 * type from it, so every descriptor lookup in the enum depends on that block having run.
 */
package com.cydeza.tradecommon.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Final holder that is never instantiated. It carries the static file descriptor, the extension
 * hook and the nested EnumMsgID. Its static initializer runs the first time one of its static
 * members is used, for example when EnumMsgID.getDescriptor calls getDescriptor here. That is how
 * descriptor lookups in the enum cause the outer descriptor to be built.
 */
public final class YryMsgIDProto {
  /**
   * Private and empty so no code outside the class can create an instance; every member that
   * matters is static and is reached through the class name.
   */
  private YryMsgIDProto() {
  }

  /**
   * Adds nothing to the given registry, because the body is empty, so calling it any number of
   * times leaves the registry unchanged. The parameter is never read, so passing null does not
   * throw either.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }

  /**
   * Protobuf type {@code jcproto.EnumMsgID}
   *
   * <pre>
   * 消息ID
   * </pre>
   */
  public enum EnumMsgID
      implements ProtocolMessageEnum {
    /**
     * <code>Msg_Request = 1;</code>
     */
    Msg_Request(0, 1),
    /**
     * <code>Msg_Response = 2;</code>
     */
    Msg_Response(1, 2),
    /**
     * <code>Msg_IndiReq = 5;</code>
     */
    Msg_IndiReq(2, 5),
    /**
     * <code>Msg_IndiRsp = 6;</code>
     */
    Msg_IndiRsp(3, 6),
    /**
     * <code>Msg_StaticReq = 7;</code>
     */
    Msg_StaticReq(4, 7),
    /**
     * <code>Msg_StaticRsp = 8;</code>
     */
    Msg_StaticRsp(5, 8),
    /**
     * <code>Msg_Heartbeat = 9;</code>
     */
    Msg_Heartbeat(6, 9),
    /**
     * <code>Msg_Information = 10;</code>
     */
    Msg_Information(7, 10),
    /**
     * <code>Msg_Collect = 11;</code>
     */
    Msg_Collect(8, 11),
    /**
     * <code>Msg_UserLoginReq = 13;</code>
     */
    Msg_UserLoginReq(9, 13),
    /**
     * <code>Msg_UserLoginRsp = 14;</code>
     */
    Msg_UserLoginRsp(10, 14),
    /**
     * <pre>
     * jcproto应用层请求
     * </pre>
     *
     * <code>Msg_LbReq = 15;</code>
     */
    Msg_LbReq(11, 15),
    /**
     * <code>Msg_LbRsp = 16;</code>
     */
    Msg_LbRsp(12, 16),
    /**
     * <code>Msg_MarketReset = 17;</code>
     */
    Msg_MarketReset(13, 17),
    /**
     * <code>Msg_ClientInfoSetReq = 19;</code>
     */
    Msg_ClientInfoSetReq(14, 19),
    /**
     * <code>Msg_ClientInfoSetRsp = 20;</code>
     */
    Msg_ClientInfoSetRsp(15, 20),
    /**
     * <code>Msg_UserHaviorDataReq = 21;</code>
     */
    Msg_UserHaviorDataReq(16, 21),
    /**
     * <code>Msg_UserHaviorDataRsp = 22;</code>
     */
    Msg_UserHaviorDataRsp(17, 22),
    /**
     * <pre>
     ***************************交易***************************
     * 模块100
     * </pre>
     *
     * <code>Msg_LoginReq = 101;</code>
     */
    Msg_LoginReq(18, 101),
    /**
     * <code>Msg_LoginRsp = 102;</code>
     */
    Msg_LoginRsp(19, 102),
    /**
     * <code>Msg_ReqUpExchPwd = 103;</code>
     */
    Msg_ReqUpExchPwd(20, 103),
    /**
     * <code>Msg_RspUpExchPwd = 104;</code>
     */
    Msg_RspUpExchPwd(21, 104),
    /**
     * <code>Msg_ReqUpFundPwd = 105;</code>
     */
    Msg_ReqUpFundPwd(22, 105),
    /**
     * <code>Msg_RspUpFundPwd = 106;</code>
     */
    Msg_RspUpFundPwd(23, 106),
    /**
     * <code>Msg_ReqOrder = 107;</code>
     */
    Msg_ReqOrder(24, 107),
    /**
     * <code>Msg_RspOrder = 108;</code>
     */
    Msg_RspOrder(25, 108),
    /**
     * <code>Msg_ReqCancelOrder = 109;</code>
     */
    Msg_ReqCancelOrder(26, 109),
    /**
     * <code>Msg_RspCancelOrder = 110;</code>
     */
    Msg_RspCancelOrder(27, 110),
    /**
     * <code>Msg_ReqOrderQuery = 111;</code>
     */
    Msg_ReqOrderQuery(28, 111),
    /**
     * <code>Msg_RspOrderQuery = 112;</code>
     */
    Msg_RspOrderQuery(29, 112),
    /**
     * <code>Msg_ReqOrderHisQuery = 113;</code>
     */
    Msg_ReqOrderHisQuery(30, 113),
    /**
     * <code>Msg_RspOrderHisQuery = 114;</code>
     */
    Msg_RspOrderHisQuery(31, 114),
    /**
     * <code>Msg_ReqMatchQuery = 115;</code>
     */
    Msg_ReqMatchQuery(32, 115),
    /**
     * <code>Msg_RspMatchQuery = 116;</code>
     */
    Msg_RspMatchQuery(33, 116),
    /**
     * <code>Msg_ReqMatchHisQuery = 117;</code>
     */
    Msg_ReqMatchHisQuery(34, 117),
    /**
     * <code>Msg_RspMatchHisQuery = 118;</code>
     */
    Msg_RspMatchHisQuery(35, 118),
    /**
     * <code>Msg_ReqFundTransfer = 119;</code>
     */
    Msg_ReqFundTransfer(36, 119),
    /**
     * <code>Msg_RspFundTransfer = 120;</code>
     */
    Msg_RspFundTransfer(37, 120),
    /**
     * <code>Msg_ReqFundQuery = 121;</code>
     */
    Msg_ReqFundQuery(38, 121),
    /**
     * <code>Msg_RspFundQuery = 122;</code>
     */
    Msg_RspFundQuery(39, 122),
    /**
     * <code>Msg_ReqStorageQuery = 123;</code>
     */
    Msg_ReqStorageQuery(40, 123),
    /**
     * <code>Msg_RspStorageQuery = 124;</code>
     */
    Msg_RspStorageQuery(41, 124),
    /**
     * <code>Msg_ReqPositionQuery = 125;</code>
     */
    Msg_ReqPositionQuery(42, 125),
    /**
     * <code>Msg_RspPositionQuery = 126;</code>
     */
    Msg_RspPositionQuery(43, 126),
    /**
     * <code>Msg_ReqFundDetailQuery = 127;</code>
     */
    Msg_ReqFundDetailQuery(44, 127),
    /**
     * <code>Msg_RspFundDetailQuery = 128;</code>
     */
    Msg_RspFundDetailQuery(45, 128),
    /**
     * <code>Msg_ReqFundDetailHisQuery = 129;</code>
     */
    Msg_ReqFundDetailHisQuery(46, 129),
    /**
     * <code>Msg_RspFundDetailHisQuery = 130;</code>
     */
    Msg_RspFundDetailHisQuery(47, 130),
    /**
     * <code>Msg_ReqNoticeQuery = 131;</code>
     */
    Msg_ReqNoticeQuery(48, 131),
    /**
     * <code>Msg_RspNoticeQuery = 132;</code>
     */
    Msg_RspNoticeQuery(49, 132),
    /**
     * <code>Msg_ReqRiskQuery = 133;</code>
     */
    Msg_ReqRiskQuery(50, 133),
    /**
     * <code>Msg_RspRiskQuery = 134;</code>
     */
    Msg_RspRiskQuery(51, 134),
    /**
     * <code>Msg_ReqPositionSplitQuery = 135;</code>
     */
    Msg_ReqPositionSplitQuery(52, 135),
    /**
     * <code>Msg_RspPositionSplitQuery = 136;</code>
     */
    Msg_RspPositionSplitQuery(53, 136),
    /**
     * <code>Msg_ReqAcctNoInfoQuery = 137;</code>
     */
    Msg_ReqAcctNoInfoQuery(54, 137),
    /**
     * <code>Msg_RspAcctNoInfoQuery = 138;</code>
     */
    Msg_RspAcctNoInfoQuery(55, 138),
    /**
     * <code>Msg_ReqOrderPageQuery = 139;</code>
     */
    Msg_ReqOrderPageQuery(56, 139),
    /**
     * <code>Msg_RspOrderPageQuery = 140;</code>
     */
    Msg_RspOrderPageQuery(57, 140),
    /**
     * <code>Msg_ReqMatchPageQuery = 141;</code>
     */
    Msg_ReqMatchPageQuery(58, 141),
    /**
     * <code>Msg_RspMatchPageQuery = 142;</code>
     */
    Msg_RspMatchPageQuery(59, 142),
    /**
     * <code>Msg_ReqFundDetailPageQuery = 143;</code>
     */
    Msg_ReqFundDetailPageQuery(60, 143),
    /**
     * <code>Msg_RspFundDetailPageQuery = 144;</code>
     */
    Msg_RspFundDetailPageQuery(61, 144),
    /**
     * <code>Msg_ReqFundHisQuery = 145;</code>
     */
    Msg_ReqFundHisQuery(62, 145),
    /**
     * <code>Msg_RspFundHisQuery = 146;</code>
     */
    Msg_RspFundHisQuery(63, 146),
    /**
     * <code>Msg_ReqFundDetailQuery20160510 = 147;</code>
     */
    Msg_ReqFundDetailQuery20160510(64, 147),
    /**
     * <code>Msg_RspFundDetailQuery20160510 = 148;</code>
     */
    Msg_RspFundDetailQuery20160510(65, 148),
    /**
     * <code>Msg_ReqFundDetailPageQuery20160510 = 149;</code>
     */
    Msg_ReqFundDetailPageQuery20160510(66, 149),
    /**
     * <code>Msg_RspFundDetailPageQuery20160510 = 150;</code>
     */
    Msg_RspFundDetailPageQuery20160510(67, 150),
    /**
     * <code>Msg_OnRecvRtnDeferOrder = 151;</code>
     */
    Msg_OnRecvRtnDeferOrder(68, 151),
    /**
     * <code>Msg_OnRecvRtnDeferMatch = 152;</code>
     */
    Msg_OnRecvRtnDeferMatch(69, 152),
    /**
     * <pre>
     * 持仓信息
     * </pre>
     *
     * <code>Msg_ReqBranchPositionQuery = 153;</code>
     */
    Msg_ReqBranchPositionQuery(70, 153),
    /**
     * <code>Msg_RspBranchPositionQuery = 154;</code>
     */
    Msg_RspBranchPositionQuery(71, 154),
    /**
     * <pre>
     ***************************客户信息配置***************************
     * 模块200
     * </pre>
     *
     * <code>Config_ReqTradeBaseConfigSet = 201;</code>
     */
    Config_ReqTradeBaseConfigSet(72, 201),
    /**
     * <code>Config_RspTradeBaseConfigSet = 202;</code>
     */
    Config_RspTradeBaseConfigSet(73, 202),
    /**
     * <code>Config_ReqTradeBaseConfigGet = 203;</code>
     */
    Config_ReqTradeBaseConfigGet(74, 203),
    /**
     * <code>Config_RspTradeBaseConfigGet = 204;</code>
     */
    Config_RspTradeBaseConfigGet(75, 204),
    /**
     * <code>Config_ReqTradeReqGoldPriceWarningSet = 205;</code>
     */
    Config_ReqTradeReqGoldPriceWarningSet(76, 205),
    /**
     * <code>Config_RspTradeRspGoldPriceWarningSet = 206;</code>
     */
    Config_RspTradeRspGoldPriceWarningSet(77, 206),
    /**
     * <code>Config_ReqTradeReqGoldPriceWarningGet = 207;</code>
     */
    Config_ReqTradeReqGoldPriceWarningGet(78, 207),
    /**
     * <code>Config_RspTradeRspGoldPriceWarningGet = 208;</code>
     */
    Config_RspTradeRspGoldPriceWarningGet(79, 208),
    /**
     * <code>Config_ReqTradeReqGoldPriceWarningDelete = 209;</code>
     */
    Config_ReqTradeReqGoldPriceWarningDelete(80, 209),
    /**
     * <code>Config_RspTradeRspGoldPriceWarningDelete = 210;</code>
     */
    Config_RspTradeRspGoldPriceWarningDelete(81, 210),
    /**
     * <code>Config_ReqTradeReqWarningResultGet = 211;</code>
     */
    Config_ReqTradeReqWarningResultGet(82, 211),
    /**
     * <code>Config_RspTradeReqWarningResultGet = 212;</code>
     */
    Config_RspTradeReqWarningResultGet(83, 212),
    /**
     * <code>Config_ReqTradeReqWarningResultClearAll = 213;</code>
     */
    Config_ReqTradeReqWarningResultClearAll(84, 213),
    /**
     * <code>Config_RspTradeRspWarningResultClearAll = 214;</code>
     */
    Config_RspTradeRspWarningResultClearAll(85, 214),
    /**
     * <code>Config_ReqTradeReqBracketsOrderSet = 215;</code>
     */
    Config_ReqTradeReqBracketsOrderSet(86, 215),
    /**
     * <code>Config_RspTradeRspBracketsOrderSet = 216;</code>
     */
    Config_RspTradeRspBracketsOrderSet(87, 216),
    /**
     * <code>Config_ReqTradeReqBracketsOrderGet = 217;</code>
     */
    Config_ReqTradeReqBracketsOrderGet(88, 217),
    /**
     * <code>Config_RspTradeRspBracketsOrderGet = 218;</code>
     */
    Config_RspTradeRspBracketsOrderGet(89, 218),
    /**
     * <pre>
     * 一键平仓/开仓的下单配置
     * </pre>
     *
     * <code>Config_ReqTradeReqBracketsGet = 219;</code>
     */
    Config_ReqTradeReqBracketsGet(90, 219),
    /**
     * <code>Config_RspTradeRspBracketsGet = 220;</code>
     */
    Config_RspTradeRspBracketsGet(91, 220),
    /**
     * <code>Config_ReqTradeReqBracketsSet = 221;</code>
     */
    Config_ReqTradeReqBracketsSet(92, 221),
    /**
     * <code>Config_RspTradeRspBracketsSet = 222;</code>
     */
    Config_RspTradeRspBracketsSet(93, 222),
    /**
     * <pre>
     * 下单合约代码配置
     * </pre>
     *
     * <code>Config_ReqActiveContractCodeGet = 223;</code>
     */
    Config_ReqActiveContractCodeGet(94, 223),
    /**
     * <code>Config_RspActiveContractCodeGet = 224;</code>
     */
    Config_RspActiveContractCodeGet(95, 224),
    /**
     * <pre>
     * 自选股接口
     * </pre>
     *
     * <code>Config_ReqOptionalShareSet = 225;</code>
     */
    Config_ReqOptionalShareSet(96, 225),
    /**
     * <code>Config_RspOptionalShareSet = 226;</code>
     */
    Config_RspOptionalShareSet(97, 226),
    /**
     * <code>Config_ReqOptionalShareGet = 227;</code>
     */
    Config_ReqOptionalShareGet(98, 227),
    /**
     * <code>Config_RspOptionalShareGet = 228;</code>
     */
    Config_RspOptionalShareGet(99, 228),
    /**
     * <code>Config_ReqOptionalShareDelete = 229;</code>
     */
    Config_ReqOptionalShareDelete(100, 229),
    /**
     * <code>Config_RspOptionalShareDelete = 230;</code>
     */
    Config_RspOptionalShareDelete(101, 230),
    /**
     * <pre>
     * 一键平仓/开仓的历史明细
     * </pre>
     *
     * <code>Config_ReqBracketsOrderHistoryGet = 231;</code>
     */
    Config_ReqBracketsOrderHistoryGet(102, 231),
    /**
     * <code>Config_RspBracketsOrderHistoryGet = 232;</code>
     */
    Config_RspBracketsOrderHistoryGet(103, 232),
    /**
     * <pre>
     ***************************直推交易接口***************************
     * 模块300
     * </pre>
     *
     * <code>Msg_PushData = 301;</code>
     */
    Msg_PushData(104, 301),
    /**
     * <code>Msg_PushDataRsp = 302;</code>
     */
    Msg_PushDataRsp(105, 302),
    /**
     * <code>Msg_PushSubReq = 303;</code>
     */
    Msg_PushSubReq(106, 303),
    /**
     * <code>Msg_PushSubRsp = 304;</code>
     */
    Msg_PushSubRsp(107, 304),
    /**
     * <pre>
     ***************************监管配资接口***************************
     * 模块400
     * </pre>
     *
     * <code>Msg_ReqNodeRegister = 401;</code>
     */
    Msg_ReqNodeRegister(108, 401),
    /**
     * <code>Msg_RspNodeRegister = 402;</code>
     */
    Msg_RspNodeRegister(109, 402),
    /**
     * <code>Msg_ReqNodeDelete = 403;</code>
     */
    Msg_ReqNodeDelete(110, 403),
    /**
     * <code>Msg_RspNodeDelete = 404;</code>
     */
    Msg_RspNodeDelete(111, 404),
    /**
     * <code>Msg_ReqDataQuery = 405;</code>
     */
    Msg_ReqDataQuery(112, 405),
    /**
     * <code>Msg_RspDataQuery = 406;</code>
     */
    Msg_RspDataQuery(113, 406),
    /**
     * <code>Msg_ReqDataSet = 407;</code>
     */
    Msg_ReqDataSet(114, 407),
    /**
     * <code>Msg_RspDataSet = 408;</code>
     */
    Msg_RspDataSet(115, 408),
    /**
     * <code>Msg_ReqDataDistribute = 409;</code>
     */
    Msg_ReqDataDistribute(116, 409),
    /**
     * <code>Msg_RspDataDistribute = 410;</code>
     */
    Msg_RspDataDistribute(117, 410),
    /**
     * <code>Msg_ReqDataNotice = 411;</code>
     */
    Msg_ReqDataNotice(118, 411),
    /**
     * <code>Msg_RspDataNotice = 412;</code>
     */
    Msg_RspDataNotice(119, 412),
    /**
     * <code>Msg_ReqGetNotice = 413;</code>
     */
    Msg_ReqGetNotice(120, 413),
    /**
     * <code>Msg_RspGetNotice = 414;</code>
     */
    Msg_RspGetNotice(121, 414),
    /**
     * <pre>
     ***************************资金划转接口***************************
     * 模块240
     * </pre>
     *
     * <code>Config_ReqTransferFundLimit = 240;</code>
     */
    Config_ReqTransferFundLimit(122, 240),
    /**
     * <code>Config_RspTransferFundLimit = 241;</code>
     */
    Config_RspTransferFundLimit(123, 241),
    /**
     * <pre>
     ***************************导航数据***************************
     * 模块500
     * </pre>
     *
     * <code>Msg_ChallengeFirst = 501;</code>
     */
    Msg_ChallengeFirst(124, 501),
    /**
     * <code>Msg_ChallengeSecond = 502;</code>
     */
    Msg_ChallengeSecond(125, 502),
    /**
     * <code>Msg_ChallengeThird = 503;</code>
     */
    Msg_ChallengeThird(126, 503),
    /**
     * <pre>
     ***************************行情***************************
     * 模块1024
     * </pre>
     *
     * <code>Msg_Quotation_Start = 1024;</code>
     */
    Msg_Quotation_Start(127, 1024),
    /**
     * <pre>
     * 实时行情
     * </pre>
     *
     * <code>Msg_Quotation_ReqDyna = 1025;</code>
     */
    Msg_Quotation_ReqDyna(128, 1025),
    /**
     * <code>Msg_Quotation_RspDyna = 1026;</code>
     */
    Msg_Quotation_RspDyna(129, 1026),
    /**
     * <pre>
     * K线数据
     * </pre>
     *
     * <code>Msg_Quotation_ReqKline = 1027;</code>
     */
    Msg_Quotation_ReqKline(130, 1027),
    /**
     * <code>Msg_Quotation_RspKline = 1028;</code>
     */
    Msg_Quotation_RspKline(131, 1028),
    /**
     * <pre>
     * 分钟走势
     * </pre>
     *
     * <code>Msg_Quotation_ReqMin = 1029;</code>
     */
    Msg_Quotation_ReqMin(132, 1029),
    /**
     * <code>Msg_Quotation_RspMin = 1030;</code>
     */
    Msg_Quotation_RspMin(133, 1030),
    /**
     * <pre>
     * Tick数据
     * </pre>
     *
     * <code>Msg_Quotation_ReqTick = 1031;</code>
     */
    Msg_Quotation_ReqTick(134, 1031),
    /**
     * <code>Msg_Quotation_RspTick = 1032;</code>
     */
    Msg_Quotation_RspTick(135, 1032),
    /**
     * <pre>
     * 每天最新数据，常用于取昨换手率
     * </pre>
     *
     * <code>Msg_Quotation_ReqStatistics = 1033;</code>
     */
    Msg_Quotation_ReqStatistics(136, 1033),
    /**
     * <code>Msg_Quotation_RspStatistics = 1034;</code>
     */
    Msg_Quotation_RspStatistics(137, 1034),
    /**
     * <pre>
     * 盘中划价实时行情
     * </pre>
     *
     * <code>Msg_Quotation_ReqMMP = 1035;</code>
     */
    Msg_Quotation_ReqMMP(138, 1035),
    /**
     * <code>Msg_Quotation_RspMMP = 1036;</code>
     */
    Msg_Quotation_RspMMP(139, 1036),
    /**
     * <pre>
     * 静态数据
     * </pre>
     *
     * <code>Msg_Quotation_ReqStatic = 1037;</code>
     */
    Msg_Quotation_ReqStatic(140, 1037),
    /**
     * <code>Msg_Quotation_RspStatic = 1038;</code>
     */
    Msg_Quotation_RspStatic(141, 1038),
    /**
     * <pre>
     * 代码表
     * </pre>
     *
     * <code>Msg_Quotation_ReqInstrumentList = 1039;</code>
     */
    Msg_Quotation_ReqInstrumentList(142, 1039),
    /**
     * <code>Msg_Quotation_RspInstrumentList = 1040;</code>
     */
    Msg_Quotation_RspInstrumentList(143, 1040),
    /**
     * <pre>
     * 交易状态
     * </pre>
     *
     * <code>Msg_Quotation_ReqInstrumentStatus = 1041;</code>
     */
    Msg_Quotation_ReqInstrumentStatus(144, 1041),
    /**
     * <code>Msg_Quotation_RspInstrumentStatus = 1042;</code>
     */
    Msg_Quotation_RspInstrumentStatus(145, 1042),
    /**
     * <pre>
     * K线指标
     * </pre>
     *
     * <code>Msg_Quotation_ReqKlineIndicat = 1043;</code>
     */
    Msg_Quotation_ReqKlineIndicat(146, 1043),
    /**
     * <code>Msg_Quotation_RspKlineIndicat = 1044;</code>
     */
    Msg_Quotation_RspKlineIndicat(147, 1044),
    /**
     * <pre>
     * 盘口数据
     * </pre>
     *
     * <code>Msg_Quotation_ReqLevel2 = 1045;</code>
     */
    Msg_Quotation_ReqLevel2(148, 1045),
    /**
     * <code>Msg_Quotation_RspLevel2 = 1046;</code>
     */
    Msg_Quotation_RspLevel2(149, 1046),
    /**
     * <pre>
     * 期货等行情
     * </pre>
     *
     * <code>Msg_Quotation_ReqBrokerRow = 1047;</code>
     */
    Msg_Quotation_ReqBrokerRow(150, 1047),
    /**
     * <code>Msg_Quotation_RspBrokerRow = 1048;</code>
     */
    Msg_Quotation_RspBrokerRow(151, 1048),
    /**
     * <pre>
     * 开盘前实时行情
     * </pre>
     *
     * <code>Msg_Quotation_ReqDynaPre = 1049;</code>
     */
    Msg_Quotation_ReqDynaPre(152, 1049),
    /**
     * <code>Msg_Quotation_RspDynaPre = 1050;</code>
     */
    Msg_Quotation_RspDynaPre(153, 1050),
    /**
     * <pre>
     * 闭盘后实时行情
     * </pre>
     *
     * <code>Msg_Quotation_ReqDynaPost = 1051;</code>
     */
    Msg_Quotation_ReqDynaPost(154, 1051),
    /**
     * <code>Msg_Quotation_RspDynaPost = 1052;</code>
     */
    Msg_Quotation_RspDynaPost(155, 1052),
    /**
     * <pre>
     * 开盘前分笔走势
     * </pre>
     *
     * <code>Msg_Quotation_ReqMinPre = 1053;</code>
     */
    Msg_Quotation_ReqMinPre(156, 1053),
    /**
     * <code>Msg_Quotation_RspMinPre = 1054;</code>
     */
    Msg_Quotation_RspMinPre(157, 1054),
    /**
     * <pre>
     * 闭盘后分笔走势
     * </pre>
     *
     * <code>Msg_Quotation_ReqMinPost = 1055;</code>
     */
    Msg_Quotation_ReqMinPost(158, 1055),
    /**
     * <code>Msg_Quotation_RspMinPost = 1056;</code>
     */
    Msg_Quotation_RspMinPost(159, 1056),
    /**
     * <pre>
     * 连接后验证
     * </pre>
     *
     * <code>Msg_Quotation_ReqAuth = 1057;</code>
     */
    Msg_Quotation_ReqAuth(160, 1057),
    /**
     * <code>Msg_Quotation_RspAuth = 1058;</code>
     */
    Msg_Quotation_RspAuth(161, 1058),
    /**
     * <pre>
     * 新的K线请求
     * </pre>
     *
     * <code>Msg_Quotation_ReqKlineA = 1059;</code>
     */
    Msg_Quotation_ReqKlineA(162, 1059),
    /**
     * <code>Msg_Quotation_ReqKlineB = 1061;</code>
     */
    Msg_Quotation_ReqKlineB(163, 1061),
    /**
     * <pre>
     * 预留10 个板块
     * 查询板块列表
     * </pre>
     *
     * <code>Msg_Quotation_ReqCustomSectorList = 1063;</code>
     */
    Msg_Quotation_ReqCustomSectorList(164, 1063),
    /**
     * <code>Msg_Quotation_RspCustomSectorList = 1064;</code>
     */
    Msg_Quotation_RspCustomSectorList(165, 1064),
    /**
     * <pre>
     * 板块成员
     * </pre>
     *
     * <code>Msg_Quotation_ReqSectorPoolMem = 1065;</code>
     */
    Msg_Quotation_ReqSectorPoolMem(166, 1065),
    /**
     * <code>Msg_Quotation_RspSectorPoolMem = 1066;</code>
     */
    Msg_Quotation_RspSectorPoolMem(167, 1066),
    /**
     * <pre>
     * 预警
     * </pre>
     *
     * <code>Msg_Quotation_ReqSysAlarm = 1067;</code>
     */
    Msg_Quotation_ReqSysAlarm(168, 1067),
    /**
     * <code>Msg_Quotation_RspSysAlarm = 1068;</code>
     */
    Msg_Quotation_RspSysAlarm(169, 1068),
    /**
     * <pre>
     * 资金流向
     * </pre>
     *
     * <code>Msg_Quotation_ReqFundFlow = 1069;</code>
     */
    Msg_Quotation_ReqFundFlow(170, 1069),
    /**
     * <code>Msg_Quotation_RspFundFlow = 1070;</code>
     */
    Msg_Quotation_RspFundFlow(171, 1070),
    /**
     * <pre>
     * jsb
     * </pre>
     *
     * <code>Msg_JSB_SubGoldPrice = 1901;</code>
     */
    Msg_JSB_SubGoldPrice(172, 1901),
    /**
     * <code>Msg_JSB_CancelSubGoldPrice = 1902;</code>
     */
    Msg_JSB_CancelSubGoldPrice(173, 1902),
    /**
     * <code>Msg_JSB_SubOrder = 1903;</code>
     */
    Msg_JSB_SubOrder(174, 1903),
    /**
     * <code>Msg_JSB_CancelSubOrder = 1904;</code>
     */
    Msg_JSB_CancelSubOrder(175, 1904),
    /**
     * <pre>
     * ***************************
     * </pre>
     *
     * <code>Msg_Quotation_End = 2048;</code>
     */
    Msg_Quotation_End(176, 2048),
    /**
     * <pre>
     * 财经日历
     * </pre>
     *
     * <code>Msg_Quotation_ReqKlineD = 1701;</code>
     */
    Msg_Quotation_ReqKlineD(177, 1701),
    /**
     * <code>Msg_Quotation_RspKlineD = 1702;</code>
     */
    Msg_Quotation_RspKlineD(178, 1702),
    /**
     * <pre>
     * 基准价
     * </pre>
     *
     * <code>Msg_Quotation_ReqBasePrice = 1075;</code>
     */
    Msg_Quotation_ReqBasePrice(179, 1075),
    /**
     * <code>Msg_Quotation_RspBasePrice = 1076;</code>
     */
    Msg_Quotation_RspBasePrice(180, 1076),
    /**
     * Ends the constant list of 181 entries, indexes 0 to 180. Each index equals the constant's
     * declaration position and therefore its ordinal(). It must also match the position of the
     * same value in the descriptor's value list, because getValueDescriptor and
     * valueOf(EnumValueDescriptor) both index by it. The wire numbers are not in rising order: 240
     * and 241 come after 414, 2048 comes before 1701, and 1075 and 1076 are declared last. The
     * _VALUE int fields below repeat each wire number as a compile-time constant, so they can
     * serve as switch case labels.
     */
    ;

    /**
     * <code>Msg_Request = 1;</code>
     */
    public static final int Msg_Request_VALUE = 1;
    /**
     * <code>Msg_Response = 2;</code>
     */
    public static final int Msg_Response_VALUE = 2;
    /**
     * <code>Msg_IndiReq = 5;</code>
     */
    public static final int Msg_IndiReq_VALUE = 5;
    /**
     * <code>Msg_IndiRsp = 6;</code>
     */
    public static final int Msg_IndiRsp_VALUE = 6;
    /**
     * <code>Msg_StaticReq = 7;</code>
     */
    public static final int Msg_StaticReq_VALUE = 7;
    /**
     * <code>Msg_StaticRsp = 8;</code>
     */
    public static final int Msg_StaticRsp_VALUE = 8;
    /**
     * <code>Msg_Heartbeat = 9;</code>
     */
    public static final int Msg_Heartbeat_VALUE = 9;
    /**
     * <code>Msg_Information = 10;</code>
     */
    public static final int Msg_Information_VALUE = 10;
    /**
     * <code>Msg_Collect = 11;</code>
     */
    public static final int Msg_Collect_VALUE = 11;
    /**
     * <code>Msg_UserLoginReq = 13;</code>
     */
    public static final int Msg_UserLoginReq_VALUE = 13;
    /**
     * <code>Msg_UserLoginRsp = 14;</code>
     */
    public static final int Msg_UserLoginRsp_VALUE = 14;
    /**
     * <pre>
     * jcproto应用层请求
     * </pre>
     *
     * <code>Msg_LbReq = 15;</code>
     */
    public static final int Msg_LbReq_VALUE = 15;
    /**
     * <code>Msg_LbRsp = 16;</code>
     */
    public static final int Msg_LbRsp_VALUE = 16;
    /**
     * <code>Msg_MarketReset = 17;</code>
     */
    public static final int Msg_MarketReset_VALUE = 17;
    /**
     * <code>Msg_ClientInfoSetReq = 19;</code>
     */
    public static final int Msg_ClientInfoSetReq_VALUE = 19;
    /**
     * <code>Msg_ClientInfoSetRsp = 20;</code>
     */
    public static final int Msg_ClientInfoSetRsp_VALUE = 20;
    /**
     * <code>Msg_UserHaviorDataReq = 21;</code>
     */
    public static final int Msg_UserHaviorDataReq_VALUE = 21;
    /**
     * <code>Msg_UserHaviorDataRsp = 22;</code>
     */
    public static final int Msg_UserHaviorDataRsp_VALUE = 22;
    /**
     * <pre>
     ***************************交易***************************
     * 模块100
     * </pre>
     *
     * <code>Msg_LoginReq = 101;</code>
     */
    public static final int Msg_LoginReq_VALUE = 101;
    /**
     * <code>Msg_LoginRsp = 102;</code>
     */
    public static final int Msg_LoginRsp_VALUE = 102;
    /**
     * <code>Msg_ReqUpExchPwd = 103;</code>
     */
    public static final int Msg_ReqUpExchPwd_VALUE = 103;
    /**
     * <code>Msg_RspUpExchPwd = 104;</code>
     */
    public static final int Msg_RspUpExchPwd_VALUE = 104;
    /**
     * <code>Msg_ReqUpFundPwd = 105;</code>
     */
    public static final int Msg_ReqUpFundPwd_VALUE = 105;
    /**
     * <code>Msg_RspUpFundPwd = 106;</code>
     */
    public static final int Msg_RspUpFundPwd_VALUE = 106;
    /**
     * <code>Msg_ReqOrder = 107;</code>
     */
    public static final int Msg_ReqOrder_VALUE = 107;
    /**
     * <code>Msg_RspOrder = 108;</code>
     */
    public static final int Msg_RspOrder_VALUE = 108;
    /**
     * <code>Msg_ReqCancelOrder = 109;</code>
     */
    public static final int Msg_ReqCancelOrder_VALUE = 109;
    /**
     * <code>Msg_RspCancelOrder = 110;</code>
     */
    public static final int Msg_RspCancelOrder_VALUE = 110;
    /**
     * <code>Msg_ReqOrderQuery = 111;</code>
     */
    public static final int Msg_ReqOrderQuery_VALUE = 111;
    /**
     * <code>Msg_RspOrderQuery = 112;</code>
     */
    public static final int Msg_RspOrderQuery_VALUE = 112;
    /**
     * <code>Msg_ReqOrderHisQuery = 113;</code>
     */
    public static final int Msg_ReqOrderHisQuery_VALUE = 113;
    /**
     * <code>Msg_RspOrderHisQuery = 114;</code>
     */
    public static final int Msg_RspOrderHisQuery_VALUE = 114;
    /**
     * <code>Msg_ReqMatchQuery = 115;</code>
     */
    public static final int Msg_ReqMatchQuery_VALUE = 115;
    /**
     * <code>Msg_RspMatchQuery = 116;</code>
     */
    public static final int Msg_RspMatchQuery_VALUE = 116;
    /**
     * <code>Msg_ReqMatchHisQuery = 117;</code>
     */
    public static final int Msg_ReqMatchHisQuery_VALUE = 117;
    /**
     * <code>Msg_RspMatchHisQuery = 118;</code>
     */
    public static final int Msg_RspMatchHisQuery_VALUE = 118;
    /**
     * <code>Msg_ReqFundTransfer = 119;</code>
     */
    public static final int Msg_ReqFundTransfer_VALUE = 119;
    /**
     * <code>Msg_RspFundTransfer = 120;</code>
     */
    public static final int Msg_RspFundTransfer_VALUE = 120;
    /**
     * <code>Msg_ReqFundQuery = 121;</code>
     */
    public static final int Msg_ReqFundQuery_VALUE = 121;
    /**
     * <code>Msg_RspFundQuery = 122;</code>
     */
    public static final int Msg_RspFundQuery_VALUE = 122;
    /**
     * <code>Msg_ReqStorageQuery = 123;</code>
     */
    public static final int Msg_ReqStorageQuery_VALUE = 123;
    /**
     * <code>Msg_RspStorageQuery = 124;</code>
     */
    public static final int Msg_RspStorageQuery_VALUE = 124;
    /**
     * <code>Msg_ReqPositionQuery = 125;</code>
     */
    public static final int Msg_ReqPositionQuery_VALUE = 125;
    /**
     * <code>Msg_RspPositionQuery = 126;</code>
     */
    public static final int Msg_RspPositionQuery_VALUE = 126;
    /**
     * <code>Msg_ReqFundDetailQuery = 127;</code>
     */
    public static final int Msg_ReqFundDetailQuery_VALUE = 127;
    /**
     * <code>Msg_RspFundDetailQuery = 128;</code>
     */
    public static final int Msg_RspFundDetailQuery_VALUE = 128;
    /**
     * <code>Msg_ReqFundDetailHisQuery = 129;</code>
     */
    public static final int Msg_ReqFundDetailHisQuery_VALUE = 129;
    /**
     * <code>Msg_RspFundDetailHisQuery = 130;</code>
     */
    public static final int Msg_RspFundDetailHisQuery_VALUE = 130;
    /**
     * <code>Msg_ReqNoticeQuery = 131;</code>
     */
    public static final int Msg_ReqNoticeQuery_VALUE = 131;
    /**
     * <code>Msg_RspNoticeQuery = 132;</code>
     */
    public static final int Msg_RspNoticeQuery_VALUE = 132;
    /**
     * <code>Msg_ReqRiskQuery = 133;</code>
     */
    public static final int Msg_ReqRiskQuery_VALUE = 133;
    /**
     * <code>Msg_RspRiskQuery = 134;</code>
     */
    public static final int Msg_RspRiskQuery_VALUE = 134;
    /**
     * <code>Msg_ReqPositionSplitQuery = 135;</code>
     */
    public static final int Msg_ReqPositionSplitQuery_VALUE = 135;
    /**
     * <code>Msg_RspPositionSplitQuery = 136;</code>
     */
    public static final int Msg_RspPositionSplitQuery_VALUE = 136;
    /**
     * <code>Msg_ReqAcctNoInfoQuery = 137;</code>
     */
    public static final int Msg_ReqAcctNoInfoQuery_VALUE = 137;
    /**
     * <code>Msg_RspAcctNoInfoQuery = 138;</code>
     */
    public static final int Msg_RspAcctNoInfoQuery_VALUE = 138;
    /**
     * <code>Msg_ReqOrderPageQuery = 139;</code>
     */
    public static final int Msg_ReqOrderPageQuery_VALUE = 139;
    /**
     * <code>Msg_RspOrderPageQuery = 140;</code>
     */
    public static final int Msg_RspOrderPageQuery_VALUE = 140;
    /**
     * <code>Msg_ReqMatchPageQuery = 141;</code>
     */
    public static final int Msg_ReqMatchPageQuery_VALUE = 141;
    /**
     * <code>Msg_RspMatchPageQuery = 142;</code>
     */
    public static final int Msg_RspMatchPageQuery_VALUE = 142;
    /**
     * <code>Msg_ReqFundDetailPageQuery = 143;</code>
     */
    public static final int Msg_ReqFundDetailPageQuery_VALUE = 143;
    /**
     * <code>Msg_RspFundDetailPageQuery = 144;</code>
     */
    public static final int Msg_RspFundDetailPageQuery_VALUE = 144;
    /**
     * <code>Msg_ReqFundHisQuery = 145;</code>
     */
    public static final int Msg_ReqFundHisQuery_VALUE = 145;
    /**
     * <code>Msg_RspFundHisQuery = 146;</code>
     */
    public static final int Msg_RspFundHisQuery_VALUE = 146;
    /**
     * <code>Msg_ReqFundDetailQuery20160510 = 147;</code>
     */
    public static final int Msg_ReqFundDetailQuery20160510_VALUE = 147;
    /**
     * <code>Msg_RspFundDetailQuery20160510 = 148;</code>
     */
    public static final int Msg_RspFundDetailQuery20160510_VALUE = 148;
    /**
     * <code>Msg_ReqFundDetailPageQuery20160510 = 149;</code>
     */
    public static final int Msg_ReqFundDetailPageQuery20160510_VALUE = 149;
    /**
     * <code>Msg_RspFundDetailPageQuery20160510 = 150;</code>
     */
    public static final int Msg_RspFundDetailPageQuery20160510_VALUE = 150;
    /**
     * <code>Msg_OnRecvRtnDeferOrder = 151;</code>
     */
    public static final int Msg_OnRecvRtnDeferOrder_VALUE = 151;
    /**
     * <code>Msg_OnRecvRtnDeferMatch = 152;</code>
     */
    public static final int Msg_OnRecvRtnDeferMatch_VALUE = 152;
    /**
     * <pre>
     * 持仓信息
     * </pre>
     *
     * <code>Msg_ReqBranchPositionQuery = 153;</code>
     */
    public static final int Msg_ReqBranchPositionQuery_VALUE = 153;
    /**
     * <code>Msg_RspBranchPositionQuery = 154;</code>
     */
    public static final int Msg_RspBranchPositionQuery_VALUE = 154;
    /**
     * <pre>
     ***************************客户信息配置***************************
     * 模块200
     * </pre>
     *
     * <code>Config_ReqTradeBaseConfigSet = 201;</code>
     */
    public static final int Config_ReqTradeBaseConfigSet_VALUE = 201;
    /**
     * <code>Config_RspTradeBaseConfigSet = 202;</code>
     */
    public static final int Config_RspTradeBaseConfigSet_VALUE = 202;
    /**
     * <code>Config_ReqTradeBaseConfigGet = 203;</code>
     */
    public static final int Config_ReqTradeBaseConfigGet_VALUE = 203;
    /**
     * <code>Config_RspTradeBaseConfigGet = 204;</code>
     */
    public static final int Config_RspTradeBaseConfigGet_VALUE = 204;
    /**
     * <code>Config_ReqTradeReqGoldPriceWarningSet = 205;</code>
     */
    public static final int Config_ReqTradeReqGoldPriceWarningSet_VALUE = 205;
    /**
     * <code>Config_RspTradeRspGoldPriceWarningSet = 206;</code>
     */
    public static final int Config_RspTradeRspGoldPriceWarningSet_VALUE = 206;
    /**
     * <code>Config_ReqTradeReqGoldPriceWarningGet = 207;</code>
     */
    public static final int Config_ReqTradeReqGoldPriceWarningGet_VALUE = 207;
    /**
     * <code>Config_RspTradeRspGoldPriceWarningGet = 208;</code>
     */
    public static final int Config_RspTradeRspGoldPriceWarningGet_VALUE = 208;
    /**
     * <code>Config_ReqTradeReqGoldPriceWarningDelete = 209;</code>
     */
    public static final int Config_ReqTradeReqGoldPriceWarningDelete_VALUE = 209;
    /**
     * <code>Config_RspTradeRspGoldPriceWarningDelete = 210;</code>
     */
    public static final int Config_RspTradeRspGoldPriceWarningDelete_VALUE = 210;
    /**
     * <pre>
     * 条件单结果
     * </pre>
     *
     * <code>Config_ReqTradeReqWarningResultGet = 211;</code>
     */
    public static final int Config_ReqTradeReqWarningResultGet_VALUE = 211;
    /**
     * <code>Config_RspTradeReqWarningResultGet = 212;</code>
     */
    public static final int Config_RspTradeReqWarningResultGet_VALUE = 212;
    /**
     * <code>Config_ReqTradeReqWarningResultClearAll = 213;</code>
     */
    public static final int Config_ReqTradeReqWarningResultClearAll_VALUE = 213;
    /**
     * <code>Config_RspTradeRspWarningResultClearAll = 214;</code>
     */
    public static final int Config_RspTradeRspWarningResultClearAll_VALUE = 214;
    /**
     * <code>Config_ReqTradeReqBracketsOrderSet = 215;</code>
     */
    public static final int Config_ReqTradeReqBracketsOrderSet_VALUE = 215;
    /**
     * <code>Config_RspTradeRspBracketsOrderSet = 216;</code>
     */
    public static final int Config_RspTradeRspBracketsOrderSet_VALUE = 216;
    /**
     * <code>Config_ReqTradeReqBracketsOrderGet = 217;</code>
     */
    public static final int Config_ReqTradeReqBracketsOrderGet_VALUE = 217;
    /**
     * <code>Config_RspTradeRspBracketsOrderGet = 218;</code>
     */
    public static final int Config_RspTradeRspBracketsOrderGet_VALUE = 218;
    /**
     * <pre>
     * 一键平仓/开仓的下单配置
     * </pre>
     *
     * <code>Config_ReqTradeReqBracketsGet = 219;</code>
     */
    public static final int Config_ReqTradeReqBracketsGet_VALUE = 219;
    /**
     * <code>Config_RspTradeRspBracketsGet = 220;</code>
     */
    public static final int Config_RspTradeRspBracketsGet_VALUE = 220;
    /**
     * <code>Config_ReqTradeReqBracketsSet = 221;</code>
     */
    public static final int Config_ReqTradeReqBracketsSet_VALUE = 221;
    /**
     * <code>Config_RspTradeRspBracketsSet = 222;</code>
     */
    public static final int Config_RspTradeRspBracketsSet_VALUE = 222;
    /**
     * <pre>
     * 下单合约代码配置
     * </pre>
     *
     * <code>Config_ReqActiveContractCodeGet = 223;</code>
     */
    public static final int Config_ReqActiveContractCodeGet_VALUE = 223;
    /**
     * <code>Config_RspActiveContractCodeGet = 224;</code>
     */
    public static final int Config_RspActiveContractCodeGet_VALUE = 224;
    /**
     * <pre>
     * 自选股接口
     * </pre>
     *
     * <code>Config_ReqOptionalShareSet = 225;</code>
     */
    public static final int Config_ReqOptionalShareSet_VALUE = 225;
    /**
     * <code>Config_RspOptionalShareSet = 226;</code>
     */
    public static final int Config_RspOptionalShareSet_VALUE = 226;
    /**
     * <code>Config_ReqOptionalShareGet = 227;</code>
     */
    public static final int Config_ReqOptionalShareGet_VALUE = 227;
    /**
     * <code>Config_RspOptionalShareGet = 228;</code>
     */
    public static final int Config_RspOptionalShareGet_VALUE = 228;
    /**
     * <code>Config_ReqOptionalShareDelete = 229;</code>
     */
    public static final int Config_ReqOptionalShareDelete_VALUE = 229;
    /**
     * <code>Config_RspOptionalShareDelete = 230;</code>
     */
    public static final int Config_RspOptionalShareDelete_VALUE = 230;
    /**
     * <pre>
     * 一键平仓/开仓的历史明细
     * </pre>
     *
     * <code>Config_ReqBracketsOrderHistoryGet = 231;</code>
     */
    public static final int Config_ReqBracketsOrderHistoryGet_VALUE = 231;
    /**
     * <code>Config_RspBracketsOrderHistoryGet = 232;</code>
     */
    public static final int Config_RspBracketsOrderHistoryGet_VALUE = 232;
    /**
     * <pre>
     ***************************直推交易接口***************************
     * 模块300
     * </pre>
     *
     * <code>Msg_PushData = 301;</code>
     */
    public static final int Msg_PushData_VALUE = 301;
    /**
     * <code>Msg_PushDataRsp = 302;</code>
     */
    public static final int Msg_PushDataRsp_VALUE = 302;
    /**
     * <code>Msg_PushSubReq = 303;</code>
     */
    public static final int Msg_PushSubReq_VALUE = 303;
    /**
     * <code>Msg_PushSubRsp = 304;</code>
     */
    public static final int Msg_PushSubRsp_VALUE = 304;
    /**
     * <pre>
     ***************************监管配资接口***************************
     * 模块400
     * </pre>
     *
     * <code>Msg_ReqNodeRegister = 401;</code>
     */
    public static final int Msg_ReqNodeRegister_VALUE = 401;
    /**
     * <code>Msg_RspNodeRegister = 402;</code>
     */
    public static final int Msg_RspNodeRegister_VALUE = 402;
    /**
     * <code>Msg_ReqNodeDelete = 403;</code>
     */
    public static final int Msg_ReqNodeDelete_VALUE = 403;
    /**
     * <code>Msg_RspNodeDelete = 404;</code>
     */
    public static final int Msg_RspNodeDelete_VALUE = 404;
    /**
     * <code>Msg_ReqDataQuery = 405;</code>
     */
    public static final int Msg_ReqDataQuery_VALUE = 405;
    /**
     * <code>Msg_RspDataQuery = 406;</code>
     */
    public static final int Msg_RspDataQuery_VALUE = 406;
    /**
     * <code>Msg_ReqDataSet = 407;</code>
     */
    public static final int Msg_ReqDataSet_VALUE = 407;
    /**
     * <code>Msg_RspDataSet = 408;</code>
     */
    public static final int Msg_RspDataSet_VALUE = 408;
    /**
     * <code>Msg_ReqDataDistribute = 409;</code>
     */
    public static final int Msg_ReqDataDistribute_VALUE = 409;
    /**
     * <code>Msg_RspDataDistribute = 410;</code>
     */
    public static final int Msg_RspDataDistribute_VALUE = 410;
    /**
     * <code>Msg_ReqDataNotice = 411;</code>
     */
    public static final int Msg_ReqDataNotice_VALUE = 411;
    /**
     * <code>Msg_RspDataNotice = 412;</code>
     */
    public static final int Msg_RspDataNotice_VALUE = 412;
    /**
     * <code>Msg_ReqGetNotice = 413;</code>
     */
    public static final int Msg_ReqGetNotice_VALUE = 413;
    /**
     * <code>Msg_RspGetNotice = 414;</code>
     */
    public static final int Msg_RspGetNotice_VALUE = 414;
    /**
     * <pre>
     ***************************资金划转接口***************************
     * 模块240
     * </pre>
     *
     * <code>Config_ReqTransferFundLimit = 240;</code>
     */
    public static final int Config_ReqTransferFundLimit_VALUE = 240;
    /**
     * <code>Config_RspTransferFundLimit = 241;</code>
     */
    public static final int Config_RspTransferFundLimit_VALUE = 241;
    /**
     * <pre>
     ***************************导航数据***************************
     * 模块500
     * </pre>
     *
     * <code>Msg_ChallengeFirst = 501;</code>
     */
    public static final int Msg_ChallengeFirst_VALUE = 501;
    /**
     * <code>Msg_ChallengeSecond = 502;</code>
     */
    public static final int Msg_ChallengeSecond_VALUE = 502;
    /**
     * <code>Msg_ChallengeThird = 503;</code>
     */
    public static final int Msg_ChallengeThird_VALUE = 503;
    /**
     * <pre>
     ***************************行情***************************
     * 模块1024
     * </pre>
     *
     * <code>Msg_Quotation_Start = 1024;</code>
     */
    public static final int Msg_Quotation_Start_VALUE = 1024;
    /**
     * <pre>
     * 实时行情
     * </pre>
     *
     * <code>Msg_Quotation_ReqDyna = 1025;</code>
     */
    public static final int Msg_Quotation_ReqDyna_VALUE = 1025;
    /**
     * <code>Msg_Quotation_RspDyna = 1026;</code>
     */
    public static final int Msg_Quotation_RspDyna_VALUE = 1026;
    /**
     * <pre>
     * K线数据
     * </pre>
     *
     * <code>Msg_Quotation_ReqKline = 1027;</code>
     */
    public static final int Msg_Quotation_ReqKline_VALUE = 1027;
    /**
     * <code>Msg_Quotation_RspKline = 1028;</code>
     */
    public static final int Msg_Quotation_RspKline_VALUE = 1028;
    /**
     * <pre>
     * 分钟走势
     * </pre>
     *
     * <code>Msg_Quotation_ReqMin = 1029;</code>
     */
    public static final int Msg_Quotation_ReqMin_VALUE = 1029;
    /**
     * <code>Msg_Quotation_RspMin = 1030;</code>
     */
    public static final int Msg_Quotation_RspMin_VALUE = 1030;
    /**
     * <pre>
     * Tick数据
     * </pre>
     *
     * <code>Msg_Quotation_ReqTick = 1031;</code>
     */
    public static final int Msg_Quotation_ReqTick_VALUE = 1031;
    /**
     * <code>Msg_Quotation_RspTick = 1032;</code>
     */
    public static final int Msg_Quotation_RspTick_VALUE = 1032;
    /**
     * <pre>
     * 每天最新数据，常用于取昨换手率
     * </pre>
     *
     * <code>Msg_Quotation_ReqStatistics = 1033;</code>
     */
    public static final int Msg_Quotation_ReqStatistics_VALUE = 1033;
    /**
     * <code>Msg_Quotation_RspStatistics = 1034;</code>
     */
    public static final int Msg_Quotation_RspStatistics_VALUE = 1034;
    /**
     * <pre>
     * 盘中划价实时行情
     * </pre>
     *
     * <code>Msg_Quotation_ReqMMP = 1035;</code>
     */
    public static final int Msg_Quotation_ReqMMP_VALUE = 1035;
    /**
     * <code>Msg_Quotation_RspMMP = 1036;</code>
     */
    public static final int Msg_Quotation_RspMMP_VALUE = 1036;
    /**
     * <pre>
     * 静态数据
     * </pre>
     *
     * <code>Msg_Quotation_ReqStatic = 1037;</code>
     */
    public static final int Msg_Quotation_ReqStatic_VALUE = 1037;
    /**
     * <code>Msg_Quotation_RspStatic = 1038;</code>
     */
    public static final int Msg_Quotation_RspStatic_VALUE = 1038;
    /**
     * <pre>
     * 代码表
     * </pre>
     *
     * <code>Msg_Quotation_ReqInstrumentList = 1039;</code>
     */
    public static final int Msg_Quotation_ReqInstrumentList_VALUE = 1039;
    /**
     * <code>Msg_Quotation_RspInstrumentList = 1040;</code>
     */
    public static final int Msg_Quotation_RspInstrumentList_VALUE = 1040;
    /**
     * <pre>
     * 交易状态
     * </pre>
     *
     * <code>Msg_Quotation_ReqInstrumentStatus = 1041;</code>
     */
    public static final int Msg_Quotation_ReqInstrumentStatus_VALUE = 1041;
    /**
     * <code>Msg_Quotation_RspInstrumentStatus = 1042;</code>
     */
    public static final int Msg_Quotation_RspInstrumentStatus_VALUE = 1042;
    /**
     * <pre>
     * K线指标
     * </pre>
     *
     * <code>Msg_Quotation_ReqKlineIndicat = 1043;</code>
     */
    public static final int Msg_Quotation_ReqKlineIndicat_VALUE = 1043;
    /**
     * <code>Msg_Quotation_RspKlineIndicat = 1044;</code>
     */
    public static final int Msg_Quotation_RspKlineIndicat_VALUE = 1044;
    /**
     * <pre>
     * 盘口数据
     * </pre>
     *
     * <code>Msg_Quotation_ReqLevel2 = 1045;</code>
     */
    public static final int Msg_Quotation_ReqLevel2_VALUE = 1045;
    /**
     * <code>Msg_Quotation_RspLevel2 = 1046;</code>
     */
    public static final int Msg_Quotation_RspLevel2_VALUE = 1046;
    /**
     * <pre>
     * 期货等行情
     * </pre>
     *
     * <code>Msg_Quotation_ReqBrokerRow = 1047;</code>
     */
    public static final int Msg_Quotation_ReqBrokerRow_VALUE = 1047;
    /**
     * <code>Msg_Quotation_RspBrokerRow = 1048;</code>
     */
    public static final int Msg_Quotation_RspBrokerRow_VALUE = 1048;
    /**
     * <pre>
     * 开盘前实时行情
     * </pre>
     *
     * <code>Msg_Quotation_ReqDynaPre = 1049;</code>
     */
    public static final int Msg_Quotation_ReqDynaPre_VALUE = 1049;
    /**
     * <code>Msg_Quotation_RspDynaPre = 1050;</code>
     */
    public static final int Msg_Quotation_RspDynaPre_VALUE = 1050;
    /**
     * <pre>
     * 闭盘后实时行情
     * </pre>
     *
     * <code>Msg_Quotation_ReqDynaPost = 1051;</code>
     */
    public static final int Msg_Quotation_ReqDynaPost_VALUE = 1051;
    /**
     * <code>Msg_Quotation_RspDynaPost = 1052;</code>
     */
    public static final int Msg_Quotation_RspDynaPost_VALUE = 1052;
    /**
     * <pre>
     * 开盘前分笔走势
     * </pre>
     *
     * <code>Msg_Quotation_ReqMinPre = 1053;</code>
     */
    public static final int Msg_Quotation_ReqMinPre_VALUE = 1053;
    /**
     * <code>Msg_Quotation_RspMinPre = 1054;</code>
     */
    public static final int Msg_Quotation_RspMinPre_VALUE = 1054;
    /**
     * <pre>
     * 闭盘后分笔走势
     * </pre>
     *
     * <code>Msg_Quotation_ReqMinPost = 1055;</code>
     */
    public static final int Msg_Quotation_ReqMinPost_VALUE = 1055;
    /**
     * <code>Msg_Quotation_RspMinPost = 1056;</code>
     */
    public static final int Msg_Quotation_RspMinPost_VALUE = 1056;
    /**
     * <pre>
     * 连接后验证
     * </pre>
     *
     * <code>Msg_Quotation_ReqAuth = 1057;</code>
     */
    public static final int Msg_Quotation_ReqAuth_VALUE = 1057;
    /**
     * <code>Msg_Quotation_RspAuth = 1058;</code>
     */
    public static final int Msg_Quotation_RspAuth_VALUE = 1058;
    /**
     * <pre>
     * 新的K线请求
     * </pre>
     *
     * <code>Msg_Quotation_ReqKlineA = 1059;</code>
     */
    public static final int Msg_Quotation_ReqKlineA_VALUE = 1059;
    /**
     * <code>Msg_Quotation_ReqKlineB = 1061;</code>
     */
    public static final int Msg_Quotation_ReqKlineB_VALUE = 1061;
    /**
     * <pre>
     * 预留10 个板块
     * 查询板块列表
     * </pre>
     *
     * <code>Msg_Quotation_ReqCustomSectorList = 1063;</code>
     */
    public static final int Msg_Quotation_ReqCustomSectorList_VALUE = 1063;
    /**
     * <code>Msg_Quotation_RspCustomSectorList = 1064;</code>
     */
    public static final int Msg_Quotation_RspCustomSectorList_VALUE = 1064;
    /**
     * <pre>
     * 板块成员
     * </pre>
     *
     * <code>Msg_Quotation_ReqSectorPoolMem = 1065;</code>
     */
    public static final int Msg_Quotation_ReqSectorPoolMem_VALUE = 1065;
    /**
     * <code>Msg_Quotation_RspSectorPoolMem = 1066;</code>
     */
    public static final int Msg_Quotation_RspSectorPoolMem_VALUE = 1066;
    /**
     * <pre>
     * 预警
     * </pre>
     *
     * <code>Msg_Quotation_ReqSysAlarm = 1067;</code>
     */
    public static final int Msg_Quotation_ReqSysAlarm_VALUE = 1067;
    /**
     * <code>Msg_Quotation_RspSysAlarm = 1068;</code>
     */
    public static final int Msg_Quotation_RspSysAlarm_VALUE = 1068;
    /**
     * <pre>
     * 资金流向
     * </pre>
     *
     * <code>Msg_Quotation_ReqFundFlow = 1069;</code>
     */
    public static final int Msg_Quotation_ReqFundFlow_VALUE = 1069;
    /**
     * <code>Msg_Quotation_RspFundFlow = 1070;</code>
     */
    public static final int Msg_Quotation_RspFundFlow_VALUE = 1070;
    /**
     * <pre>
     * jsb
     * </pre>
     *
     * <code>Msg_JSB_SubGoldPrice = 1901;</code>
     */
    public static final int Msg_JSB_SubGoldPrice_VALUE = 1901;
    /**
     * <code>Msg_JSB_CancelSubGoldPrice = 1902;</code>
     */
    public static final int Msg_JSB_CancelSubGoldPrice_VALUE = 1902;
    /**
     * <code>Msg_JSB_SubOrder = 1903;</code>
     */
    public static final int Msg_JSB_SubOrder_VALUE = 1903;
    /**
     * <code>Msg_JSB_CancelSubOrder = 1904;</code>
     */
    public static final int Msg_JSB_CancelSubOrder_VALUE = 1904;
    /**
     * <pre>
     * ***************************
     * </pre>
     *
     * <code>Msg_Quotation_End = 2048;</code>
     */
    public static final int Msg_Quotation_End_VALUE = 2048;
    /**
     * <pre>
     * 财经日历
     * </pre>
     *
     * <code>Msg_Quotation_ReqKlineD = 1701;</code>
     */
    public static final int Msg_Quotation_ReqKlineD_VALUE = 1701;
    /**
     * <code>Msg_Quotation_RspKlineD = 1702;</code>
     */
    public static final int Msg_Quotation_RspKlineD_VALUE = 1702;
    /**
     * <pre>
     * 基准价
     * </pre>
     *
     * <code>Msg_Quotation_ReqBasePrice = 1075;</code>
     */
    public static final int Msg_Quotation_ReqBasePrice_VALUE = 1075;
    /**
     * <code>Msg_Quotation_RspBasePrice = 1076;</code>
     */
    public static final int Msg_Quotation_RspBasePrice_VALUE = 1076;


    /**
     * Returns the wire number passed to the constructor, not the declaration index. For example,
     * Msg_Heartbeat gives 9 although its index is 6, and Msg_Quotation_Start gives 1024 with index
     * 127. Passing the result to valueOf(int) returns the same constant for every entry, since
     * each declared number has exactly one case in that switch.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value, or null if unknown.
     */
    public static EnumMsgID valueOf(int value) {
      // Switches on the wire number. Each case returns the one constant declared with that number,
      // and any other value falls to default, whether negative, zero, in a gap or above the
      // highest number. Case order does not change the result, and Java rejects duplicate labels
      // at compile time, so each number maps to at most one constant. A constant added to the list
      // also needs a case here, or looking up its number returns null.
      switch (value) {
        // The first block covers 1 and 2 and then the stretches below. Numbers 0, 3 and 4 have no
        // case, so valueOf(3) returns null. valueOf(1) returns Msg_Request, whose index is 0.
        case 1:
          return Msg_Request;
        case 2:
          return Msg_Response;
        // Numbers 5 to 11 run without a gap and map to indexes 2 to 8, so within this stretch the
        // index is the number minus 3. For example, 9 gives Msg_Heartbeat at index 6, and 11 gives
        // Msg_Collect at index 8.
        case 5:
          return Msg_IndiReq;
        case 6:
          return Msg_IndiRsp;
        case 7:
          return Msg_StaticReq;
        case 8:
          return Msg_StaticRsp;
        case 9:
          return Msg_Heartbeat;
        case 10:
          return Msg_Information;
        case 11:
          return Msg_Collect;
        // Numbers 13 to 17 give indexes 9 to 13, which is the number minus 4. Number 12 has no
        // case and returns null, so a lookup of 12 does not resolve to a neighbouring constant.
        case 13:
          return Msg_UserLoginReq;
        case 14:
          return Msg_UserLoginRsp;
        case 15:
          return Msg_LbReq;
        case 16:
          return Msg_LbRsp;
        case 17:
          return Msg_MarketReset;
        // Numbers 19 to 22 give indexes 14 to 17, which is the number minus 5. Number 18 has no
        // case, and numbers 23 to 100 all return null.
        case 19:
          return Msg_ClientInfoSetReq;
        case 20:
          return Msg_ClientInfoSetRsp;
        case 21:
          return Msg_UserHaviorDataReq;
        case 22:
          return Msg_UserHaviorDataRsp;
        // From 101 to 154 every number has a case, and the index of the returned constant is the
        // number minus 83. So 101 gives index 18, 107 gives Msg_ReqOrder at index 24, and 154
        // gives index 71.
        case 101:
          return Msg_LoginReq;
        case 102:
          return Msg_LoginRsp;
        case 103:
          return Msg_ReqUpExchPwd;
        case 104:
          return Msg_RspUpExchPwd;
        case 105:
          return Msg_ReqUpFundPwd;
        case 106:
          return Msg_RspUpFundPwd;
        case 107:
          return Msg_ReqOrder;
        case 108:
          return Msg_RspOrder;
        case 109:
          return Msg_ReqCancelOrder;
        case 110:
          return Msg_RspCancelOrder;
        case 111:
          return Msg_ReqOrderQuery;
        case 112:
          return Msg_RspOrderQuery;
        case 113:
          return Msg_ReqOrderHisQuery;
        case 114:
          return Msg_RspOrderHisQuery;
        case 115:
          return Msg_ReqMatchQuery;
        case 116:
          return Msg_RspMatchQuery;
        case 117:
          return Msg_ReqMatchHisQuery;
        case 118:
          return Msg_RspMatchHisQuery;
        case 119:
          return Msg_ReqFundTransfer;
        case 120:
          return Msg_RspFundTransfer;
        case 121:
          return Msg_ReqFundQuery;
        case 122:
          return Msg_RspFundQuery;
        case 123:
          return Msg_ReqStorageQuery;
        case 124:
          return Msg_RspStorageQuery;
        case 125:
          return Msg_ReqPositionQuery;
        case 126:
          return Msg_RspPositionQuery;
        case 127:
          return Msg_ReqFundDetailQuery;
        case 128:
          return Msg_RspFundDetailQuery;
        case 129:
          return Msg_ReqFundDetailHisQuery;
        case 130:
          return Msg_RspFundDetailHisQuery;
        case 131:
          return Msg_ReqNoticeQuery;
        case 132:
          return Msg_RspNoticeQuery;
        case 133:
          return Msg_ReqRiskQuery;
        case 134:
          return Msg_RspRiskQuery;
        case 135:
          return Msg_ReqPositionSplitQuery;
        case 136:
          return Msg_RspPositionSplitQuery;
        case 137:
          return Msg_ReqAcctNoInfoQuery;
        case 138:
          return Msg_RspAcctNoInfoQuery;
        case 139:
          return Msg_ReqOrderPageQuery;
        case 140:
          return Msg_RspOrderPageQuery;
        case 141:
          return Msg_ReqMatchPageQuery;
        case 142:
          return Msg_RspMatchPageQuery;
        case 143:
          return Msg_ReqFundDetailPageQuery;
        case 144:
          return Msg_RspFundDetailPageQuery;
        case 145:
          return Msg_ReqFundHisQuery;
        case 146:
          return Msg_RspFundHisQuery;
        // Numbers 147 to 150 follow the same number-minus-83 rule. For example, 149 gives
        // Msg_ReqFundDetailPageQuery20160510 at index 66, and 150 gives the matching Rsp constant
        // at index 67.
        case 147:
          return Msg_ReqFundDetailQuery20160510;
        case 148:
          return Msg_RspFundDetailQuery20160510;
        case 149:
          return Msg_ReqFundDetailPageQuery20160510;
        case 150:
          return Msg_RspFundDetailPageQuery20160510;
        case 151:
          return Msg_OnRecvRtnDeferOrder;
        case 152:
          return Msg_OnRecvRtnDeferMatch;
        // Numbers 153 and 154 close the stretch that began at 101, at indexes 70 and 71. Numbers
        // 155 to 200 have no case and return null.
        case 153:
          return Msg_ReqBranchPositionQuery;
        case 154:
          return Msg_RspBranchPositionQuery;
        // Numbers 201 to 232 are continuous, and the index is the number minus 129. So 201 gives
        // Config_ReqTradeBaseConfigSet at index 72, and 210 gives
        // Config_RspTradeRspGoldPriceWarningDelete at index 81.
        case 201:
          return Config_ReqTradeBaseConfigSet;
        case 202:
          return Config_RspTradeBaseConfigSet;
        case 203:
          return Config_ReqTradeBaseConfigGet;
        case 204:
          return Config_RspTradeBaseConfigGet;
        case 205:
          return Config_ReqTradeReqGoldPriceWarningSet;
        case 206:
          return Config_RspTradeRspGoldPriceWarningSet;
        case 207:
          return Config_ReqTradeReqGoldPriceWarningGet;
        case 208:
          return Config_RspTradeRspGoldPriceWarningGet;
        case 209:
          return Config_ReqTradeReqGoldPriceWarningDelete;
        case 210:
          return Config_RspTradeRspGoldPriceWarningDelete;
        case 211:
          return Config_ReqTradeReqWarningResultGet;
        case 212:
          return Config_RspTradeReqWarningResultGet;
        case 213:
          return Config_ReqTradeReqWarningResultClearAll;
        case 214:
          return Config_RspTradeRspWarningResultClearAll;
        case 215:
          return Config_ReqTradeReqBracketsOrderSet;
        case 216:
          return Config_RspTradeRspBracketsOrderSet;
        case 217:
          return Config_ReqTradeReqBracketsOrderGet;
        case 218:
          return Config_RspTradeRspBracketsOrderGet;
        // Numbers 219 to 222 keep the number-minus-129 rule. For example, 221 gives
        // Config_ReqTradeReqBracketsSet at index 92, and 222 gives its Rsp partner at 93.
        case 219:
          return Config_ReqTradeReqBracketsGet;
        case 220:
          return Config_RspTradeRspBracketsGet;
        case 221:
          return Config_ReqTradeReqBracketsSet;
        case 222:
          return Config_RspTradeRspBracketsSet;
        case 223:
          return Config_ReqActiveContractCodeGet;
        case 224:
          return Config_RspActiveContractCodeGet;
        case 225:
          return Config_ReqOptionalShareSet;
        case 226:
          return Config_RspOptionalShareSet;
        case 227:
          return Config_ReqOptionalShareGet;
        case 228:
          return Config_RspOptionalShareGet;
        case 229:
          return Config_ReqOptionalShareDelete;
        case 230:
          return Config_RspOptionalShareDelete;
        // Numbers 231 and 232 end this stretch at indexes 102 and 103. Numbers 233 to 239 return
        // null. Numbers 240 and 241 are matched further down, after the 400 stretch.
        case 231:
          return Config_ReqBracketsOrderHistoryGet;
        case 232:
          return Config_RspBracketsOrderHistoryGet;
        // Numbers 301 to 304 give indexes 104 to 107, which is the number minus 197. For example,
        // 303 gives Msg_PushSubReq at index 106. Numbers 242 to 300 have no case and return null.
        case 301:
          return Msg_PushData;
        case 302:
          return Msg_PushDataRsp;
        case 303:
          return Msg_PushSubReq;
        case 304:
          return Msg_PushSubRsp;
        // Numbers 401 to 414 are continuous, with index equal to the number minus 293. So 405
        // gives Msg_ReqDataQuery at index 112, and 414 gives Msg_RspGetNotice at index 121.
        // Numbers 305 to 400 return null.
        case 401:
          return Msg_ReqNodeRegister;
        case 402:
          return Msg_RspNodeRegister;
        case 403:
          return Msg_ReqNodeDelete;
        case 404:
          return Msg_RspNodeDelete;
        case 405:
          return Msg_ReqDataQuery;
        case 406:
          return Msg_RspDataQuery;
        case 407:
          return Msg_ReqDataSet;
        case 408:
          return Msg_RspDataSet;
        case 409:
          return Msg_ReqDataDistribute;
        case 410:
          return Msg_RspDataDistribute;
        case 411:
          return Msg_ReqDataNotice;
        case 412:
          return Msg_RspDataNotice;
        case 413:
          return Msg_ReqGetNotice;
        case 414:
          return Msg_RspGetNotice;
        // Numbers 240 and 241 sit numerically between the 201 stretch and 301, yet their constants
        // are declared after 414, with indexes 122 and 123. The switch matches by number alone, so
        // valueOf(240) returns Config_ReqTransferFundLimit regardless of where that constant sits
        // in the list.
        case 240:
          return Config_ReqTransferFundLimit;
        case 241:
          return Config_RspTransferFundLimit;
        // Numbers 501 to 503 give indexes 124 to 126. Numbers 415 to 500 and 504 to 1023 have no
        // case and return null.
        case 501:
          return Msg_ChallengeFirst;
        case 502:
          return Msg_ChallengeSecond;
        case 503:
          return Msg_ChallengeThird;
        // Numbers 1024 to 1059 are continuous, with index equal to the number minus 897. So 1024
        // gives Msg_Quotation_Start at index 127, and 1041 gives Msg_Quotation_ReqInstrumentStatus
        // at index 144.
        case 1024:
          return Msg_Quotation_Start;
        case 1025:
          return Msg_Quotation_ReqDyna;
        case 1026:
          return Msg_Quotation_RspDyna;
        case 1027:
          return Msg_Quotation_ReqKline;
        case 1028:
          return Msg_Quotation_RspKline;
        case 1029:
          return Msg_Quotation_ReqMin;
        case 1030:
          return Msg_Quotation_RspMin;
        case 1031:
          return Msg_Quotation_ReqTick;
        case 1032:
          return Msg_Quotation_RspTick;
        case 1033:
          return Msg_Quotation_ReqStatistics;
        case 1034:
          return Msg_Quotation_RspStatistics;
        case 1035:
          return Msg_Quotation_ReqMMP;
        case 1036:
          return Msg_Quotation_RspMMP;
        // Under the same number-minus-897 rule, 1037 gives Msg_Quotation_ReqStatic at index 140,
        // and 1038 gives Msg_Quotation_RspStatic at index 141.
        case 1037:
          return Msg_Quotation_ReqStatic;
        case 1038:
          return Msg_Quotation_RspStatic;
        case 1039:
          return Msg_Quotation_ReqInstrumentList;
        case 1040:
          return Msg_Quotation_RspInstrumentList;
        case 1041:
          return Msg_Quotation_ReqInstrumentStatus;
        case 1042:
          return Msg_Quotation_RspInstrumentStatus;
        case 1043:
          return Msg_Quotation_ReqKlineIndicat;
        case 1044:
          return Msg_Quotation_RspKlineIndicat;
        case 1045:
          return Msg_Quotation_ReqLevel2;
        case 1046:
          return Msg_Quotation_RspLevel2;
        case 1047:
          return Msg_Quotation_ReqBrokerRow;
        case 1048:
          return Msg_Quotation_RspBrokerRow;
        case 1049:
          return Msg_Quotation_ReqDynaPre;
        case 1050:
          return Msg_Quotation_RspDynaPre;
        case 1051:
          return Msg_Quotation_ReqDynaPost;
        case 1052:
          return Msg_Quotation_RspDynaPost;
        case 1053:
          return Msg_Quotation_ReqMinPre;
        case 1054:
          return Msg_Quotation_RspMinPre;
        case 1055:
          return Msg_Quotation_ReqMinPost;
        case 1056:
          return Msg_Quotation_RspMinPost;
        // Numbers 1057 and 1058 give indexes 160 and 161. Number 1059 is the last in the unbroken
        // stretch that started at 1024.
        case 1057:
          return Msg_Quotation_ReqAuth;
        case 1058:
          return Msg_Quotation_RspAuth;
        // Number 1059 gives Msg_Quotation_ReqKlineA at index 162. The next case is 1061, not 1060.
        case 1059:
          return Msg_Quotation_ReqKlineA;
        // Number 1060 has no case and returns null. Number 1061 maps to Msg_Quotation_ReqKlineB at
        // index 163. Number 1062 also returns null, so the number-minus-897 rule stops at 1059.
        case 1061:
          return Msg_Quotation_ReqKlineB;
        // Numbers 1063 to 1070 are continuous, with index equal to the number minus 899. So 1063
        // gives Msg_Quotation_ReqCustomSectorList at index 164, and 1070 gives
        // Msg_Quotation_RspFundFlow at index 171. Numbers 1071 to 1074 return null.
        case 1063:
          return Msg_Quotation_ReqCustomSectorList;
        case 1064:
          return Msg_Quotation_RspCustomSectorList;
        case 1065:
          return Msg_Quotation_ReqSectorPoolMem;
        case 1066:
          return Msg_Quotation_RspSectorPoolMem;
        case 1067:
          return Msg_Quotation_ReqSysAlarm;
        case 1068:
          return Msg_Quotation_RspSysAlarm;
        case 1069:
          return Msg_Quotation_ReqFundFlow;
        case 1070:
          return Msg_Quotation_RspFundFlow;
        // Numbers 1901 to 1904 give indexes 172 to 175. Numerically they fall between
        // Msg_Quotation_Start (1024) and Msg_Quotation_End (2048), as do 1075, 1076, 1701 and
        // 1702. A range check on those two bounds therefore matches these entries as well.
        case 1901:
          return Msg_JSB_SubGoldPrice;
        case 1902:
          return Msg_JSB_CancelSubGoldPrice;
        case 1903:
          return Msg_JSB_SubOrder;
        case 1904:
          return Msg_JSB_CancelSubOrder;
        // 2048 is the highest number with a case, so every number above it returns null. Its
        // constant has index 176, even though 1701, 1702, 1075 and 1076 have smaller numbers and
        // higher indexes.
        case 2048:
          return Msg_Quotation_End;
        // Numbers 1701 and 1702 give indexes 177 and 178. Numbers 1703 to 1900 and 1905 to 2047
        // have no case and return null.
        case 1701:
          return Msg_Quotation_ReqKlineD;
        case 1702:
          return Msg_Quotation_RspKlineD;
        // Numbers 1075 and 1076 give the last two indexes, 179 and 180, although numerically they
        // sit just above the 1063 to 1070 stretch and below every Msg_JSB_ number.
        case 1075:
          return Msg_Quotation_ReqBasePrice;
        case 1076:
          return Msg_Quotation_RspBasePrice;
        // Unknown numbers yield null rather than an exception, so callers must check for null. For
        // example, valueOf(0), valueOf(-1), valueOf(12) and valueOf(1060) all reach this branch.
        // Through internalValueMap, this null is also what the protobuf runtime receives for a
        // number that has no constant.
        default:
          return null;
      }
    }

    /**
     * Returns the one shared lookup from wire number to constant, the same object on every call.
     * Its lookups follow valueOf(int), so a number without a case yields null here as well.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<EnumMsgID>
        internalGetValueMap() {
      return internalValueMap;
    }

    /**
     * Anonymous EnumLiteMap created once, while the enum class initializes. Java runs the enum
     * constants before this static field, so every constant already exists by the time the map can
     * be called. The map keeps no table of its own.
     */
    private static Internal.EnumLiteMap<EnumMsgID> internalValueMap = new Internal.EnumLiteMap<EnumMsgID>() {
      // findValueByNumber is the single method the EnumLiteMap interface requires. It passes the
      // raw number through unchanged: 1026 becomes Msg_Quotation_RspDyna, and 1060 becomes null.
      public EnumMsgID findValueByNumber(int number) {
        // Reusing the switch means the map and valueOf(int) always agree about which numbers are
        // known, so a case added there serves both paths.
        return EnumMsgID.valueOf(number);
      }
    };

    /**
     * Picks this constant's entry from the descriptor's value list by declaration index, not by
     * wire number. Msg_Request uses position 0, and Msg_Quotation_ReqBasePrice uses position 179.
     * A wire number such as 1024 is far above the top index of 180, so it could not serve as a
     * position here.
     */
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      // Calls getDescriptor on every use, so the result always comes from the outer file
      // descriptor. Reaching the outer class starts its static block first if that block has not
      // yet run.
      return getDescriptor().getValues().get(index);
    }

    /**
     * Instance form of getDescriptor. Every constant returns the same enum descriptor, because the
     * method ignores the instance and asks the static method.
     */
    public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
    }

    /**
     * Takes the enum type at position 0 of the outer file descriptor. The lookup is repeated on
     * each call and nothing is cached in the enum. Calling the outer getDescriptor makes the JVM
     * initialize YryMsgIDProto if it has not done so already, which runs the static block that
     * fills the descriptor.
     */
    public static final Descriptors.EnumDescriptor getDescriptor() {
      // Position 0 is correct only while this enum is the first enum type in the serialized
      // descriptor. Adding an enum ahead of it there would make every constant point at the wrong
      // type.
      return YryMsgIDProto.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Holds one copy of values(), filled when the enum initializes. Java's values() builds a fresh
     * array on each call, so keeping this array spares a copy per lookup in
     * valueOf(EnumValueDescriptor). Position i holds the constant whose index is i, because each
     * index equals its declaration position.
     */
    private static final EnumMsgID[] VALUES = values();

    /**
     * Turns a descriptor value back into its constant by that value's position, after checking
     * that the value belongs to this enum type. A value from any other enum descriptor raises
     * IllegalArgumentException. A null desc throws NullPointerException when desc.getType() is
     * called.
     */
    public static EnumMsgID valueOf(Descriptors.EnumValueDescriptor desc) {
      // Compares by reference, so desc must come from the very descriptor object that
      // getDescriptor returns, not from an equal one built separately.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      }
      // getIndex is the value's position inside the enum descriptor. It lines up with VALUES only
      // while the constants are declared in the same order as the descriptor's values. For
      // example, position 6 returns Msg_Heartbeat, and position 122 returns
      // Config_ReqTransferFundLimit.
      return VALUES[desc.getIndex()];
    }

    /**
     * Declaration position, 0 to 180, used only for descriptor lookups. It equals ordinal() for
     * every constant in the list.
     */
    private final int index;
    /**
     * Wire number returned by getNumber and matched by valueOf(int). Unlike index, it has gaps and
     * is not in rising order across the list.
     */
    private final int value;

    /**
     * Stores the two numbers given in each constant's declaration, for example (24, 107) for
     * Msg_ReqOrder. The constructor validates neither number, so index matching position and each
     * wire number being unique depend on the declarations and the switch agreeing.
     */
    private EnumMsgID(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:jcproto.EnumMsgID)
  }

  /**
   * Returns the file descriptor stored by the static block's assigner. Code outside the class can
   * only reach this method after class initialization, so the field is set by then. If the build
   * failed, the class would instead fail with ExceptionInInitializerError.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }

  /**
   * Not final because it is assigned inside the assigner callback rather than directly in the
   * static block. It stays null until internalBuildGeneratedFileFrom invokes that callback.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;

  static {
    // One string joined at compile time from literals. Each of its characters stands for one byte
    // of a serialized protobuf file descriptor, and the octal escapes keep every character in the
    // 0 to 255 range. Only internalBuildGeneratedFileFrom reads it. Changing it, the enum
    // constants or their order without changing the others breaks the index and number matches the
    // enum depends on.
    String[] descriptorData = {
        "\n\013msgid.proto\022\007jcproto*\332)\n\tEnumMsgID\022\017" +
            "\n\013Msg_Request\020\001\022\020\n\014Msg_Response\020\002\022\017\n\013Msg" +
            "_IndiReq\020\005\022\017\n\013Msg_IndiRsp\020\006\022\021\n\rMsg_Stati" +
            "cReq\020\007\022\021\n\rMsg_StaticRsp\020\010\022\021\n\rMsg_Heartbe" +
            "at\020\t\022\023\n\017Msg_Information\020\n\022\017\n\013Msg_Collect" +
            "\020\013\022\024\n\020Msg_UserLoginReq\020\r\022\024\n\020Msg_UserLogi" +
            "nRsp\020\016\022\r\n\tMsg_LbReq\020\017\022\r\n\tMsg_LbRsp\020\020\022\023\n\017" +
            "Msg_MarketReset\020\021\022\030\n\024Msg_ClientInfoSetRe" +
            "q\020\023\022\030\n\024Msg_ClientInfoSetRsp\020\024\022\031\n\025Msg_Use" +
            "rHaviorDataReq\020\025\022\031\n\025Msg_UserHaviorDataRs" +
            "p\020\026\022\020\n\014Msg_LoginReq\020e\022\020\n\014Msg_LoginRsp\020f\022" +
            "\024\n\020Msg_ReqUpExchPwd\020g\022\024\n\020Msg_RspUpExchPwd" +
            "\020h\022\024\n\020Msg_ReqUpFundPwd\020i\022\024\n\020Msg_RspUpFund" +
            "Pwd\020j\022\020\n\014Msg_ReqOrder\020k\022\020\n\014Msg_RspOrder\020" +
            "l\022\026\n\022Msg_ReqCancelOrder\020m\022\026\n\022Msg_RspCance" +
            "lOrder\020n\022\025\n\021Msg_ReqOrderQuery\020o\022\025\n\021Msg_R" +
            "spOrderQuery\020p\022\030\n\024Msg_ReqOrderHisQuery\020q" +
            "\022\030\n\024Msg_RspOrderHisQuery\020r\022\025\n\021Msg_ReqMat" +
            "chQuery\020s\022\025\n\021Msg_RspMatchQuery\020t\022\030\n\024Msg_" +
            "ReqMatchHisQuery\020u\022\030\n\024Msg_RspMatchHisQuer" +
            "y\020v\022\027\n\023Msg_ReqFundTransfer\020w\022\027\n\023Msg_RspF" +
            "undTransfer\020x\022\024\n\020Msg_ReqFundQuery\020y\022\024\n\020M" +
            "sg_RspFundQuery\020z\022\027\n\023Msg_ReqStorageQuery" +
            "\020{\022\027\n\023Msg_RspStorageQuery\020|\022\030\n\024Msg_ReqPo" +
            "sitionQuery\020}\022\030\n\024Msg_RspPositionQuery\020~\022" +
            "\032\n\026Msg_ReqFundDetailQuery\020\177\022\033\n\026Msg_RspFun" +
            "dDetailQuery\020\200\001\022\036\n\031Msg_ReqFundDetailHisQ" +
            "uery\020\201\001\022\036\n\031Msg_RspFundDetailHisQuery\020\202\001\022\027" +
            "\n\022Msg_ReqNoticeQuery\020\203\001\022\027\n\022Msg_RspNoticeQu" +
            "ery\020\204\001\022\025\n\020Msg_ReqRiskQuery\020\205\001\022\025\n\020Msg_RspR" +
            "iskQuery\020\206\001\022\036\n\031Msg_ReqPositionSplitQuery" +
            "\020\207\001\022\036\n\031Msg_RspPositionSplitQuery\020\210\001\022\033\n\026M" +
            "sg_ReqAcctNoInfoQuery\020\211\001\022\033\n\026Msg_RspAcctN" +
            "oInfoQuery\020\212\001\022\032\n\025Msg_ReqOrderPageQuery\020\213" +
            "\001\022\032\n\025Msg_RspOrderPageQuery\020\214\001\022\032\n\025Msg_Req" +
            "MatchPageQuery\020\215\001\022\032\n\025Msg_RspMatchPageQue" +
            "ry\020\216\001\022\037\n\032Msg_ReqFundDetailPageQuery\020\217\001\022\037" +
            "\n\032Msg_RspFundDetailPageQuery\020\220\001\022\030\n\023Msg_R" +
            "eqFundHisQuery\020\221\001\022\030\n\023Msg_RspFundHisQuery" +
            "\020\222\001\022#\n\036Msg_ReqFundDetailQuery20160510\020\223\001\022" +
            "#\n\036Msg_RspFundDetailQuery20160510\020\224\001\022\'\n\"" +
            "Msg_ReqFundDetailPageQuery20160510\020\225\001\022\'\n" +
            "\"Msg_RspFundDetailPageQuery20160510\020\226\001\022\034" +
            "\n\027Msg_OnRecvRtnDeferOrder\020\227\001\022\034\n\027Msg_OnRe" +
            "cvRtnDeferMatch\020\230\001\022\037\n\032Msg_ReqBranchPosit" +
            "ionQuery\020\231\001\022\037\n\032Msg_RspBranchPositionQuery" +
            "\020\232\001\022!\n\034Config_ReqTradeBaseConfigSet\020\311\001\022!\n" +
            "\034Config_RspTradeBaseConfigSet\020\312\001\022!\n\034Config" +
            "_ReqTradeBaseConfigGet\020\313\001\022!\n\034Config_RspTr" +
            "adeBaseConfigGet\020\314\001\022*\n%Config_ReqTradeReq" +
            "GoldPriceWarningSet\020\315\001\022*\n%Config_RspTrade" +
            "RspGoldPriceWarningSet\020\316\001\022*\n%Config_ReqTr" +
            "adeReqGoldPriceWarningGet\020\317\001\022*\n%Config_Rs" +
            "pTradeRspGoldPriceWarningGet\020\320\001\022-\n(Config" +
            "_ReqTradeReqGoldPriceWarningDelete\020\321\001\022-\n(" +
            "Config_RspTradeRspGoldPriceWarningDelete\020" +
            "\322\001\022\'\n\"Config_ReqTradeReqWarningResultGet\020\323" +
            "\001\022\'\n\"Config_RspTradeReqWarningResultGet\020\324\001" +
            "\022,\n\'Config_ReqTradeReqWarningResultClearA" +
            "ll\020\325\001\022,\n\'Config_RspTradeRspWarningResultC" +
            "learAll\020\326\001\022\'\n\"Config_ReqTradeReqBrackets" +
            "OrderSet\020\327\001\022\'\n\"Config_RspTradeRspBrackets" +
            "OrderSet\020\330\001\022\'\n\"Config_ReqTradeReqBrackets" +
            "OrderGet\020\331\001\022\'\n\"Config_RspTradeRspBrackets" +
            "OrderGet\020\332\001\022\"\n\035Config_ReqTradeReqBrackets" +
            "Get\020\333\001\022\"\n\035Config_RspTradeRspBracketsGet\020\334" +
            "\001\022\"\n\035Config_ReqTradeReqBracketsSet\020\335\001\022\"\n\035" +
            "Config_RspTradeRspBracketsSet\020\336\001\022$\n\037Confi" +
            "g_ReqActiveContractCodeGet\020\337\001\022$\n\037Config_" +
            "RspActiveContractCodeGet\020\340\001\022\037\n\032Config_Req" +
            "OptionalShareSet\020\341\001\022\037\n\032Config_RspOptional" +
            "ShareSet\020\342\001\022\037\n\032Config_ReqOptionalShareGet" +
            "\020\343\001\022\037\n\032Config_RspOptionalShareGet\020\344\001\022\"\n\035C" +
            "onfig_ReqOptionalShareDelete\020\345\001\022\"\n\035Config" +
            "_RspOptionalShareDelete\020\346\001\022&\n!Config_ReqB" +
            "racketsOrderHistoryGet\020\347\001\022&\n!Config_RspBr" +
            "acketsOrderHistoryGet\020\350\001\022\021\n\014Msg_PushData" +
            "\020\255\002\022\024\n\017Msg_PushDataRsp\020\256\002\022\023\n\016Msg_PushSub" +
            "Req\020\257\002\022\023\n\016Msg_PushSubRsp\020\260\002\022\030\n\023Msg_ReqNod" +
            "eRegister\020\221\003\022\030\n\023Msg_RspNodeRegister\020\222\003\022\026\n" +
            "\021Msg_ReqNodeDelete\020\223\003\022\026\n\021Msg_RspNodeDelete" +
            "\020\224\003\022\025\n\020Msg_ReqDataQuery\020\225\003\022\025\n\020Msg_RspDataQ" +
            "uery\020\226\003\022\023\n\016Msg_ReqDataSet\020\227\003\022\023\n\016Msg_RspDat" +
            "aSet\020\230\003\022\032\n\025Msg_ReqDataDistribute\020\231\003\022\032\n\025Ms" +
            "g_RspDataDistribute\020\232\003\022\026\n\021Msg_ReqDataNoti" +
            "ce\020\233\003\022\026\n\021Msg_RspDataNotice\020\234\003\022\025\n\020Msg_ReqGe" +
            "tNotice\020\235\003\022\025\n\020Msg_RspGetNotice\020\236\003\022 \n\033Conf" +
            "ig_ReqTransferFundLimit\020\360\001\022 \n\033Config_RspT" +
            "ransferFundLimit\020\361\001\022\027\n\022Msg_ChallengeFirs" +
            "t\020\365\003\022\030\n\023Msg_ChallengeSecond\020\366\003\022\027\n\022Msg_Cha" +
            "llengeThird\020\367\003\022\030\n\023Msg_Quotation_Start\020\200\010\022" +
            "\032\n\025Msg_Quotation_ReqDyna\020\201\010\022\032\n\025Msg_Quotat" +
            "ion_RspDyna\020\202\010\022\033\n\026Msg_Quotation_ReqKline\020" +
            "\203\010\022\033\n\026Msg_Quotation_RspKline\020\204\010\022\031\n\024Msg_Qu" +
            "otation_ReqMin\020\205\010\022\031\n\024Msg_Quotation_RspMin" +
            "\020\206\010\022\032\n\025Msg_Quotation_ReqTick\020\207\010\022\032\n\025Msg_Qu" +
            "otation_RspTick\020\210\010\022 \n\033Msg_Quotation_ReqSt" +
            "atistics\020\211\010\022 \n\033Msg_Quotation_RspStatistic" +
            "s\020\212\010\022\031\n\024Msg_Quotation_ReqMMP\020\213\010\022\031\n\024Msg_Qu" +
            "otation_RspMMP\020\214\010\022\034\n\027Msg_Quotation_ReqSta" +
            "tic\020\215\010\022\034\n\027Msg_Quotation_RspStatic\020\216\010\022$\n\037M" +
            "sg_Quotation_ReqInstrumentList\020\217\010\022$\n\037Msg_" +
            "Quotation_RspInstrumentList\020\220\010\022&\n!Msg_Quo" +
            "tation_ReqInstrumentStatus\020\221\010\022&\n!Msg_Quot" +
            "ation_RspInstrumentStatus\020\222\010\022\"\n\035Msg_Quota" +
            "tion_ReqKlineIndicat\020\223\010\022\"\n\035Msg_Quotation_" +
            "RspKlineIndicat\020\224\010\022\034\n\027Msg_Quotation_ReqLe" +
            "vel2\020\225\010\022\034\n\027Msg_Quotation_RspLevel2\020\226\010\022\037\n\032M" +
            "sg_Quotation_ReqBrokerRow\020\227\010\022\037\n\032Msg_Quota" +
            "tion_RspBrokerRow\020\230\010\022\035\n\030Msg_Quotation_Req" +
            "DynaPre\020\231\010\022\035\n\030Msg_Quotation_RspDynaPre\020\232\010" +
            "\022\036\n\031Msg_Quotation_ReqDynaPost\020\233\010\022\036\n\031Msg_" +
            "Quotation_RspDynaPost\020\234\010\022\034\n\027Msg_Quotation" +
            "_ReqMinPre\020\235\010\022\034\n\027Msg_Quotation_RspMinPre\020\236" +
            "\010\022\035\n\030Msg_Quotation_ReqMinPost\020\237\010\022\035\n\030Msg_Q" +
            "uotation_RspMinPost\020\240\010\022\032\n\025Msg_Quotation_R" +
            "eqAuth\020\241\010\022\032\n\025Msg_Quotation_RspAuth\020\242\010\022\034\n\027" +
            "Msg_Quotation_ReqKlineA\020\243\010\022\034\n\027Msg_Quotati" +
            "on_ReqKlineB\020\245\010\022&\n!Msg_Quotation_ReqCusto" +
            "mSectorList\020\247\010\022&\n!Msg_Quotation_RspCustom" +
            "SectorList\020\250\010\022#\n\036Msg_Quotation_ReqSectorP" +
            "oolMem\020\251\010\022#\n\036Msg_Quotation_RspSectorPoolM" +
            "em\020\252\010\022\036\n\031Msg_Quotation_ReqSysAlarm\020\253\010\022\036\n" +
            "\031Msg_Quotation_RspSysAlarm\020\254\010\022\036\n\031Msg_Quot" +
            "ation_ReqFundFlow\020\255\010\022\036\n\031Msg_Quotation_Rsp" +
            "FundFlow\020\256\010\022\031\n\024Msg_JSB_SubGoldPrice\020\355\016\022\037" +
            "\n\032Msg_JSB_CancelSubGoldPrice\020\356\016\022\025\n\020Msg_JS" +
            "B_SubOrder\020\357\016\022\033\n\026Msg_JSB_CancelSubOrder\020\360" +
            "\016\022\026\n\021Msg_Quotation_End\020\200\020\022\034\n\027Msg_Quotatio" +
            "n_ReqKlineD\020\245\r\022\034\n\027Msg_Quotation_RspKlineD" +
            "\020\246\r\022\037\n\032Msg_Quotation_ReqBasePrice\020\263\010\022\037\n\032M" +
            "sg_Quotation_RspBasePrice\020\264\010B/\n\036com.yryt" +
            "rade.tradecommon.protoB\rYryMsgIDProto"
    };
    // Callback the builder invokes with the finished descriptor. It is the only place where the
    // descriptor field gets its value.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          // Receives the built root descriptor, stores it in the static field, and returns null.
          // Returning null tells the builder there is no extension registry to reparse options
          // with.
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            // Writing the field here, before returning, is what allows both getDescriptor methods
            // to see a value afterward.
            descriptor = root;
            return null;
          }
        };
    // Builds the descriptor from the byte string with an empty dependency array, so it resolves
    // against no other descriptor files, then calls the assigner. Any parse or validation failure
    // is thrown out of this static block, and the class then fails to initialize.
    Descriptors.FileDescriptor
        .internalBuildGeneratedFileFrom(descriptorData,
            new Descriptors.FileDescriptor[]{
            }, assigner);
  }

  // @@protoc_insertion_point(outer_class_scope)
}
