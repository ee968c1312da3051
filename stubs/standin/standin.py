#!/usr/bin/env python3
"""Stand-in server: NOT the real services. It replaces, for local runs and tests of this program, every
remote service the program calls (application.yml points `stub.url` and the settings built on it here):

- the maker's doctor/organization, evaluation/dictionary and card services reached through Feign
  (the *Api interfaces in stubs/java);
- the user centre (last login device, WeChat openId, push/SMS configuration, doctor -> userId, managers
  of an app code), the bill service, the organization query, the pay gateway (create order, refund),
  the invoice service, the Umeng/GoEasy/WeChat-subscribe pushes and the SMS service (configs.* URLs);
- the HIS gateway (catheter discharges, SMS), the Tencent map driving route and Aliyun OSS (path-style).

Handlers work on what they are sent: they store it, answer from what is stored or computed from the
request, and record every call. Seed data comes from data.json beside this file (STANDIN_DATA overrides).
Test hooks: GET /_calls[?path=prefix], DELETE /_calls, POST /_data/<collection> (an object or a list),
GET /_data/<collection>. Python 3 standard library only. Port: STANDIN_PORT, default 18080.
"""
import hashlib
import json
import math
import os
import re
import sys
import threading
import time
import uuid
from decimal import Decimal
from email.utils import formatdate
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

LOCK = threading.RLock()
DATA = {}      # collection name -> list of dicts
CALLS = []     # every call received: time, method, path, query, body
OBJECTS = {}   # OSS: (bucket, key) -> stored object
TIME_FMT = "%Y-%m-%d %H:%M:%S"


def ok(data=None):
    return {"code": "1", "msg": "success", "data": data}


def err(msg):
    return {"code": "0", "msg": msg, "data": None}


def now_str():
    return time.strftime(TIME_FMT)


def now_ms():
    return int(time.time() * 1000)


def parse_time(text, end_of_day=False):
    """'yyyy-MM-dd HH:mm:ss' or 'yyyy-MM-dd' (a whole day when end_of_day) -> epoch seconds, or None."""
    if text in (None, ""):
        return None
    if isinstance(text, (int, float, Decimal)):
        return float(text) / 1000
    for fmt, day in ((TIME_FMT, False), ("%Y-%m-%d", True)):
        try:
            t = time.mktime(time.strptime(str(text), fmt))
            return t + 86400 if day and end_of_day else t
        except ValueError:
            pass
    return None


def jdefault(o):
    if isinstance(o, Decimal):
        return int(o) if o == o.to_integral_value() and o.as_tuple().exponent >= 0 else float(o)
    raise TypeError(type(o).__name__)


def dumps(obj):
    return json.dumps(obj, ensure_ascii=False, default=jdefault)


def jtext(v):
    """JSON text of a value as fastjson writes it (compact, numbers as sent)."""
    if isinstance(v, dict):
        return "{" + ",".join(json.dumps(k, ensure_ascii=False) + ":" + jtext(x) for k, x in v.items()) + "}"
    if isinstance(v, list):
        return "[" + ",".join(jtext(x) for x in v) + "]"
    if isinstance(v, bool) or v is None:
        return json.dumps(v)
    if isinstance(v, (int, Decimal)):
        return str(v)
    return json.dumps(v, ensure_ascii=False)


def sign_of(params, key):
    """SignUtil.createSign: non-empty params but sign, sorted by name, k=v&...&key=<key>, MD5, upper case.
    A string counts as itself, any other value as its JSON text."""
    text = "".join("%s=%s&" % (k, v if isinstance(v, str) else jtext(v)) for k, v in sorted(params.items())
                   if k != "sign" and v is not None and v != "")
    return hashlib.md5((text + "key=" + key).encode("utf-8")).hexdigest().upper()


def crc64(data):
    """CRC-64/ECMA as OSS reports it in x-oss-hash-crc64ecma."""
    crc = 0xFFFFFFFFFFFFFFFF
    for b in data:
        crc = CRC_TABLE[(crc ^ b) & 0xFF] ^ (crc >> 8)
    return crc ^ 0xFFFFFFFFFFFFFFFF


def _crc_entry(n):
    for _ in range(8):
        n = (n >> 1) ^ 0xC96C5795D7870F42 if n & 1 else n >> 1
    return n


CRC_TABLE = [_crc_entry(i) for i in range(256)]


def coll(name):
    return DATA.setdefault(name, [])


def find(name, **match):
    """First item of a collection whose fields equal the given values (compared as text)."""
    for item in coll(name):
        if all(str(item.get(k)) == str(v) for k, v in match.items()):
            return item
    return None


def new_id(prefix):
    return prefix + time.strftime("%Y%m%d%H%M%S") + uuid.uuid4().hex[:6].upper()


def add_items(name, items):
    """Adds items to a collection; evaluations get an id and times as saveEvaluationMsg gives them."""
    added = []
    with LOCK:
        for item in items if isinstance(items, list) else [items]:
            item = dict(item)
            if name == "evaluations":
                created = parse_time(item.get("createTime"))
                item["createTime"] = int(created * 1000) if created is not None else now_ms()
                item.setdefault("id", uuid.uuid4().hex)
                item.setdefault("updateTime", item["createTime"])
                item.setdefault("commentTime", item["createTime"])
                item.setdefault("version", 0)
                item.setdefault("display", 1)
            coll(name).append(item)
            added.append(item)
    return added


# ---------------------------------------------------------------- doctor-user and organizations (Feign)

def doctor_detail(r):
    d = find("doctors", id=r.body.get("id"))
    if d is None:
        return err("医生不存在")
    return ok({k: d.get(k) for k in ("id", "name", "contactMobile", "balance")})


def doctor_balance(r):
    with LOCK:
        d = find("doctors", id=r.body.get("doctorId"))
        if d is None or r.body.get("balance") is None:
            return err("医生不存在或余额为空")
        d["balance"] = r.body["balance"]
    return ok(str(d["balance"]))


def organ_basic(r):
    b, areas = r.body, coll("areas")
    found = []
    for o in coll("organs"):
        if b.get("appCode") and o.get("appCode") != b["appCode"]:
            continue
        parent = next((a.get("parentCode") for a in areas if a.get("dicCode") == o.get("area")), None)
        if b.get("area") and b["area"] not in (o.get("area"), parent):
            continue
        if b.get("searchParam") and b["searchParam"] not in (o.get("organName") or ""):
            continue
        found.append(o)
    return ok(found)


def organ_by_id(r):
    o = find("organs", organId=r.body.get("id"))
    return ok(o) if o else err("机构不存在")


def dictionary_children(r):
    return ok([a for a in coll("areas") if a.get("parentCode") == r.query.get("parentCode")])


# ---------------------------------------------------------------- evaluations (Feign)

def eval_filter(doctorId=None, servCode=None, admId=None, productId=None, appCode=None, organIds=None,
                start=None, end=None):
    out = []
    for e in coll("evaluations"):
        wanted = {"doctorId": doctorId, "servCode": servCode, "admId": admId, "productId": productId,
                  "appCode": appCode}
        if any(v not in (None, "") and str(e.get(k)) != str(v) for k, v in wanted.items()):
            continue
        if organIds and str(e.get("organId")) not in [str(i) for i in organIds]:
            continue
        created = e["createTime"] / 1000
        if (start is not None and created < start) or (end is not None and created > end):
            continue
        out.append(e)
    return sorted(out, key=lambda e: e["createTime"], reverse=True)


def eval_common(r):
    b = r.body
    return ok(eval_filter(servCode=b.get("servCode"), appCode=b.get("appCode"), organIds=b.get("organIds"),
                          start=parse_time(b.get("startTime")), end=parse_time(b.get("endTime"), True)))


def eval_msg(r):
    q = r.query
    return ok(eval_filter(q.get("doctorId"), q.get("servCode"), q.get("admId"), q.get("productId")))


def eval_page(r):
    q = r.query
    found = eval_filter(q.get("doctorId"), q.get("servCode"), q.get("admId"), q.get("productId"))
    num, size = int(q.get("pageNum") or 1), int(q.get("pageSize") or 10)
    return ok({"content": found[(num - 1) * size: num * size], "total": len(found),
               "totalPages": math.ceil(len(found) / size) if size > 0 else 0, "pageNum": num, "pageSize": size})


def eval_save(r):
    if not isinstance(r.body, list) or not r.body:
        return err("评价列表为空")
    return ok(add_items("evaluations", r.body))


# ---------------------------------------------------------------- card service (Feign)

def card_register(r):
    b = r.body
    if not b.get("credNo"):
        return err("证件号不能为空")
    with LOCK:
        card = find("cards", credNo=b["credNo"])
        if card is None:
            patient = find("patients", credNo=b["credNo"]) or {}
            seq = len(coll("cards")) + 1
            card = dict(b, cardId="CARD%06d" % seq, cardNo="NC%08d" % seq,
                        patientId=patient.get("patientId") or "P-" + hashlib.md5(b["credNo"].encode()).hexdigest()[:8],
                        patientName=b.get("patientName") or patient.get("patientName"), tel=patient.get("tel"))
            coll("cards").append(card)
    return ok(card)


def card_detail(r):
    card = find("cards", cardId=r.body.get("cardId"))
    return ok(card) if card else err("卡不存在")


def card_by_patient(r):
    card = find("cards", patientId=r.query.get("patientId"))
    return ok(card) if card else err("卡不存在")


# ---------------------------------------------------------------- user centre (configs.URL_*)

def last_login_device(r):
    u = find("users", userId=r.body.get("userId"), userType=r.body.get("userType"))
    if u is None or not u.get("deviceType"):
        return ok(None)
    return ok({"deviceType": u["deviceType"], "deviceNumber": u.get("deviceNumber")})


def wx_openid(r):
    u = find("users", userId=r.body.get("userId"), userType=r.body.get("userType"))
    if u is None or not u.get("wxOpenid") or u.get("appCode") not in (None, r.match.group(1)):
        return err("未找到微信授权信息")
    return ok({"userId": u["userId"], "wxOpenid": u["wxOpenid"]})


def config_detail(r):
    c = find("pushConfigs", appCode=r.body.get("appCode"), type=r.body.get("type"))
    if c is None:
        return err("未找到推送配置")
    code = c["clientCode"] if isinstance(c["clientCode"], str) else dumps(c["clientCode"])
    return ok({"appCode": c["appCode"], "type": c["type"], "clientCode": code})


def userid_by_doctor(r):
    b = r.body
    for u in coll("users"):
        if str(u.get("doctorId")) == str(b.get("doctorId")) and all(
                not b.get(k) or not u.get(k) or str(u[k]) == str(b[k]) for k in ("hospitalId", "appCode")):
            return ok({"userId": u["userId"], "doctorId": u["doctorId"]})
    return err("未找到医生对应的用户")


def node_manager(r):
    m = find("managers", appCode=r.query.get("appCode") or r.match.group(1))
    return ok(m["userIds"] if m else [])


# ---------------------------------------------------------------- bills, pay gateway, invoices

def add_bill(r):
    if not r.body.get("objectId") or not r.body.get("orderId"):
        return err("账单参数不完整")
    bill = add_items("bills", dict(r.body, billId=new_id("B"), createTime=now_str()))[0]
    return ok({"billId": bill["billId"]})


def merchant_of(b):
    for m in coll("merchants"):
        if m.get("merchantSeq") in (b.get("applyCode"), b.get("mchCode")):
            return m
    return None


def checked_merchant(b):
    m = merchant_of(b)
    if m is None:
        return None, err("商户不存在")
    if not b.get("sign") or b["sign"] != sign_of(b, m["applyKey"]):
        return None, err("签名错误")
    return m, None


def pay_create(r):
    b = r.body
    m, bad = checked_merchant(b)
    if bad:
        return bad
    if not b.get("outTradeNo") or b.get("totalAmount") is None:
        return err("订单号或金额为空")
    with LOCK:
        p = find("payments", outTradeNo=b["outTradeNo"], applyCode=m["merchantSeq"])
        if p is None:
            p = add_items("payments", {"dealTradeNo": new_id("D"), "createTime": now_str()})[0]
        p.update({k: v for k, v in b.items() if k != "sign"}, applyCode=m["merchantSeq"], status="UNPAID")
    params = {"appId": m.get("applyId"), "timeStamp": str(int(time.time())), "nonceStr": b.get("nonceStr"),
              "package": "prepay_id=" + p["dealTradeNo"], "signType": "MD5"}
    params["paySign"] = sign_of(params, m["applyKey"])
    return ok(dict(params, outTradeNo=b["outTradeNo"], dealTradeNo=p["dealTradeNo"],
                   totalAmount=b["totalAmount"], payStatus="UNPAID"))


def pay_refund(r):
    b = r.body
    m, bad = checked_merchant(b)
    if bad:
        return bad
    total, amount = Decimal(str(b.get("totalAmount") or 0)), Decimal(str(b.get("refundAmount") or 0))
    with LOCK:
        done = sum(Decimal(str(x["refundAmount"])) for x in coll("refunds")
                   if x.get("outTradeNo") == b.get("outTradeNo") and x.get("applyCode") == m["merchantSeq"])
        if not b.get("outTradeNo") or amount <= 0 or amount + done > total:
            return err("退款金额超出可退金额")
        refund = add_items("refunds", dict({k: v for k, v in b.items() if k != "sign"}, applyCode=m["merchantSeq"],
                                           refundNo=new_id("R"), status="PROCESSING", createTime=now_str()))[0]
    return ok({"outTradeNo": refund["outTradeNo"], "dealTradeNo": refund.get("dealTradeNo"),
               "refundNo": refund["refundNo"], "refundAmount": amount, "refundStatus": "PROCESSING"})


def invoice_no(prefix, b):
    key = "|".join(str(b.get(k)) for k in ("appCode", "hospitalId", "busType", "busNo"))
    return prefix + hashlib.md5(key.encode("utf-8")).hexdigest()[:12].upper()


def invoice_create(r):
    b = r.body
    if not b.get("busNo"):
        return err("业务流水号为空")
    with LOCK:
        inv = find("invoices", busNo=b["busNo"], appCode=b.get("appCode"))
        if inv is None:
            bill_no = invoice_no("FP", b)
            inv = add_items("invoices", dict(b, billNo=bill_no, pictureNetUrl=r.base + "/invoice/picture/" + bill_no,
                                             redFlag=0, createTime=now_str()))[0]
    return ok({"billNo": inv["billNo"], "pictureNetUrl": inv["pictureNetUrl"], "busNo": inv["busNo"]})


def invoice_write_off(r):
    b = r.body
    with LOCK:
        inv = find("invoices", busNo=b.get("busNo"), appCode=b.get("appCode"))
        if inv is None:
            return err("未找到该业务流水号的发票")
        if not inv.get("redFlag"):
            red_no = invoice_no("HC", b)
            inv.update(redFlag=1, billRedNo=red_no, pictureRedUrl=r.base + "/invoice/picture/" + red_no)
    return ok({"billNo": inv["billRedNo"], "pictureNetUrl": inv["pictureRedUrl"], "busNo": inv["busNo"]})


def invoice_picture(r):
    no = r.match.group(1)
    for inv in coll("invoices"):
        if no in (inv.get("billNo"), inv.get("billRedNo")):
            return ok(inv)
    return 404, dumps(err("发票不存在")).encode(), {}, "application/json;charset=UTF-8"


# ---------------------------------------------------------------- pushes and SMS

def push(kind):
    def handler(r):
        msg = add_items("pushes", dict(r.body if isinstance(r.body, dict) else {"body": r.body},
                                       kind=kind, msgId=new_id("M"), time=now_str()))[0]
        return ok(msg["msgId"])
    return handler


def sms_send(r):
    b = r.body
    if not b.get("phone") or not b.get("templateCode"):
        return {"code": "0", "errCode": 1, "msg": "手机号或模板为空", "data": None}
    msg = add_items("sms", dict(b, bizId=new_id("S"), time=now_str()))[0]
    return {"code": "1", "errCode": 0, "msg": "success", "data": msg["bizId"]}


# ---------------------------------------------------------------- HIS gateway

def his_catheter(r):
    body = (r.body or {}).get("body") or {}
    start, end = parse_time(body.get("startTime")), parse_time(body.get("endTime"))
    if start is None or end is None:
        return {"code": "0", "msg": "startTime/endTime 格式应为 yyyy-MM-dd HH:mm:ss", "body": None}
    records = [c for c in coll("catheterDischarges")
               if start <= (parse_time(c.get("dischargeTime")) or -1) < end
               and (not body.get("idCard") or c.get("idCard") == body["idCard"])]
    return {"code": "1", "msg": "success", "body": {"records": records}}


def his_sms(r):
    body = (r.body or {}).get("body") or {}
    if not body.get("receiveUser"):
        return {"code": "0", "msg": "receiveUser 为空", "body": None}
    sent = add_items("hisSms", dict(body, transactionId=r.body.get("transactionId"), sendTime=now_str()))[0]
    return {"code": "1", "msg": "success", "body": {"sendTime": sent["sendTime"]}}


# ---------------------------------------------------------------- Tencent map driving route

def driving(r):
    try:
        (lat1, lng1), (lat2, lng2) = [[float(x) for x in r.query[k].split(",")] for k in ("from", "to")]
    except (KeyError, ValueError):
        return {"status": 310, "message": "请求参数信息有误"}
    p1, p2, dlat, dlng = map(math.radians, (lat1, lat2, lat2 - lat1, lng2 - lng1))
    a = math.sin(dlat / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dlng / 2) ** 2
    metres = round(2 * 6371000 * math.asin(math.sqrt(a)) * 1.3)   # straight line x road factor 1.3
    minutes = math.ceil(metres / (30000 / 60))                        # 30 km/h average in town
    return {"status": 0, "message": "query ok", "request_id": uuid.uuid4().hex,
            "result": {"routes": [{"mode": "DRIVING", "distance": metres, "duration": minutes, "toll": 0,
                                   "polyline": [lat1, lng1, round((lat2 - lat1) * 1e6), round((lng2 - lng1) * 1e6)],
                                   "steps": []}]}}


# ---------------------------------------------------------------- Aliyun OSS (path-style /<bucket>/<key>)

def oss(r):
    bucket, _, key = r.path.lstrip("/").partition("/")
    rid = uuid.uuid4().hex.upper()
    if r.method == "PUT":
        obj = {"data": r.raw, "type": r.headers.get("Content-Type") or "application/octet-stream",
               "etag": '"%s"' % hashlib.md5(r.raw).hexdigest().upper(), "crc": str(crc64(r.raw)),
               "modified": formatdate(usegmt=True)}
        with LOCK:
            OBJECTS[(bucket, key)] = obj
        return 200, b"", {"ETag": obj["etag"], "x-oss-hash-crc64ecma": obj["crc"], "x-oss-request-id": rid}, None
    with LOCK:
        obj = OBJECTS.pop((bucket, key), None) if r.method == "DELETE" else OBJECTS.get((bucket, key))
    if r.method == "DELETE":
        return 204, b"", {"x-oss-request-id": rid}, None
    if obj is None:
        xml = ('<?xml version="1.0" encoding="UTF-8"?>\n<Error><Code>NoSuchKey</Code><Message>The specified key '
               'does not exist.</Message><RequestId>%s</RequestId><HostId>%s</HostId><Key>%s</Key></Error>'
               % (rid, r.headers.get("Host"), key))
        return 404, xml.encode(), {"x-oss-request-id": rid, "x-oss-ec": "0026-00000001"}, "application/xml"
    return 200, obj["data"], {"ETag": obj["etag"], "x-oss-hash-crc64ecma": obj["crc"], "x-oss-request-id": rid,
                              "Last-Modified": obj["modified"], "x-oss-object-type": "Normal"}, obj["type"]


# ---------------------------------------------------------------- test hooks

def calls_get(r):
    with LOCK:
        return [c for c in CALLS if c["path"].startswith(r.query.get("path", ""))]


def calls_clear(r):
    with LOCK:
        CALLS.clear()
    return ok(None)


def data_add(r):
    if not isinstance(r.body, (dict, list)):
        return 400, dumps(err("body must be a JSON object or list")).encode(), {}, "application/json;charset=UTF-8"
    return ok(add_items(r.match.group(1), r.body))


def data_get(r):
    with LOCK:
        return list(coll(r.match.group(1)))


ROUTES = [
    ("GET", r"/_calls", calls_get), ("DELETE", r"/_calls", calls_clear),
    ("POST", r"/_data/([\w-]+)", data_add), ("GET", r"/_data/([\w-]+)", data_get),
    ("POST", r"/doctoruser/api/doctor/endQueryDoctorDetailInfo", doctor_detail),
    ("POST", r"/doctoruser/api/doctor/updateDoctorBalance", doctor_balance),
    ("POST", r"/doctoruser/api/organ/queryOrganBasicInfo", organ_basic),
    ("POST", r"/doctoruser/api/organ/queryOrganInfoByIdOrOrganCode", organ_by_id),
    ("POST", r"/basedata/api/evaluation/getCommonEvaluationList", eval_common),
    ("GET", r"/basedata/api/evaluation/getDoctorEvaluationMsg", eval_msg),
    ("GET", r"/basedata/api/evaluation/getDoctorEvaluationMsgPage", eval_page),
    ("POST", r"/basedata/api/evaluation/saveEvaluationMsg", eval_save),
    ("GET", r"/basedata/api/dictionary/getDictionaryResByParentCode", dictionary_children),
    ("POST", r"/card/api/registerOrBindCard", card_register),
    ("POST", r"/card/api/getCardDetail", card_detail),
    ("POST", r"/card/api/findByPatientId", card_by_patient),
    ("POST", r"/organ/queryOrganization", organ_by_id),
    ("POST", r"/cloud/bill/addBillDetail", add_bill),
    ("POST", r"/trade/create-order", pay_create),
    ("POST", r"/trade/refund", pay_refund),
    ("POST", r"/invoice/create", invoice_create),
    ("POST", r"/invoice/writeOff", invoice_write_off),
    ("GET", r"/invoice/picture/(\w+)", invoice_picture),
    ("POST", r"/push/android", push("android")), ("POST", r"/push/ios", push("ios")),
    ("POST", r"/push/goeasy", push("goeasy")), ("POST", r"/push/program", push("program")),
    ("POST", r"/sms/send", sms_send),
    ("POST", r"/user/getLastLoginDevice", last_login_device),
    ("POST", r"/([^/]+)/user/getOpenId", wx_openid),
    ("POST", r"/config/getConfigDetail", config_detail),
    ("POST", r"/user/getUserIdByDocId", userid_by_doctor),
    ("GET", r"/([^/]+)/organ/nodeManager", node_manager),
    ("POST", r"/yichun-hisfront/hospitalization/getCatheterDischarge", his_catheter),
    ("POST", r"/yichun-hisfront/sms/push", his_sms),
    ("GET", r"/ws/direction/v1/driving/?", driving),
    ("PUT|GET|HEAD|DELETE", r"/[^/_][^/]*/.+", oss),
]


class Req:
    def __init__(self, **kw):
        self.__dict__.update(kw)


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def read_raw(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    while self.rfile.readline() not in (b"\r\n", b"\n", b""):
                        pass
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length else b""

    def handle_any(self):
        url = urlsplit(self.path)
        path = unquote(url.path)
        query = {k: v[-1] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        raw = self.read_raw()
        try:
            body = json.loads(raw.decode("utf-8"), parse_float=Decimal) if raw else None
        except UnicodeDecodeError:
            body = {"bytes": len(raw), "md5": hashlib.md5(raw).hexdigest()}
        except ValueError:
            body = raw.decode("utf-8")
        if not path.startswith("/_"):
            with LOCK:
                CALLS.append({"time": now_str(), "method": self.command, "path": path, "query": query, "body": body})
        r = Req(method=self.command, path=path, query=query, raw=raw, body=body if body is not None else {},
                headers=self.headers, base="http://" + (self.headers.get("Host") or "127.0.0.1:18080"))
        for methods, pattern, fn in ROUTES:
            r.match = re.fullmatch(pattern, path)
            if self.command in methods.split("|") and r.match:
                try:
                    result = fn(r)
                except Exception as e:  # a broken request gets an error answer, the server keeps going
                    result = 500, dumps(err("%s: %s" % (type(e).__name__, e))).encode(), {}, None
                break
        else:
            result = 404, dumps(err("no such endpoint: %s %s" % (self.command, path))).encode(), {}, None
        if not isinstance(result, tuple):
            result = 200, dumps(result).encode("utf-8"), {}, None
        status, payload, headers, ctype = result
        self.send_response(status)
        self.send_header("Content-Type", ctype or "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(payload)))
        for k, v in headers.items():
            self.send_header(k, v)
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(payload)

    do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = handle_any


def main():
    path = os.environ.get("STANDIN_DATA") or os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")
    with open(path, encoding="utf-8") as f:
        DATA.update({k: v for k, v in json.load(f).items() if isinstance(v, list)})
    add_items("evaluations", DATA.pop("evaluations", []))
    port = int(os.environ.get("STANDIN_PORT") or 18080)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    server.daemon_threads = True
    print("stand-in listening on 127.0.0.1:%d with %s" % (port, path), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    sys.exit(main())
