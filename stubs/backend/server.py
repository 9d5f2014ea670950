#!/usr/bin/env python3
"""Backend stand-in: a small working replacement, on loopback, for the app's own backend, which
cannot be had. One HTTP port (AppConstants.BACKEND_PORT) serves all of it:
  - "9090/plugins/restapi/v1/{users,chatrooms,validatecode,messages}/..." (the Openfire REST plugin
    with its custom endpoints),
  - "9999/account/api/.../*.html" (the account, wallet and red-packet API),
  - "red-restful/..." (the signed JSON service: games, transfers, orders, bank cards, red rain),
  - "fileServer/upload[/voice|/image|/pic]" and "fileServer/download/<id>/<name>" (file server).
Python 3 standard library only; all state (users, tokens, SMS codes, balances, red packets,
transfers, groups, orders, cards, files) lives in memory and every answer is computed from it.
Answers are {"code":0,"msg":..,"data":..} (BaseResponse) or the file server's own beans.
Accounts are the XMPP accounts of Prosody (stubs/prosody): the stand-in creates users, checks and
sets passwords and pushes server messages (rain, alt_r.., game_cow_result, group_msg_forbid)
through Prosody's admin shell (`prosodyctl --config <cfg> shell`, needs mod_admin_shell).
Shared with the app: the sign key (SIGN_KEY in AppConstants.java / AccountManager2.java), the
3DES key of utils/DesUtils.java, and the RSA private key (stubs/backend/rsa_private.pem) whose
public half the app decrypts credentials with. Payments stay unpaid: only a test's own call to
POST /_stub/order/<id>/paid marks an order paid. SMS codes are printed (no phone exists here) and
readable at GET /_stub/sms/<mobile>. Other /_stub routes, for tests: see STUB ROUTES below.
Codes: 0 ok; 10001 token; 10002 input; 10010 no user; 10011 mobile bound / not registered;
10012 password; 10013 referral code; 10020 SMS or image code; 10021 mobile of another account;
10022 no pay password; 10023 no real name; 10030 no group; 10031 not allowed; 10032 not a member;
10033 third-party account not bound; 10040 no such packet/transfer/order/card; 10041 packet not for
you; 10042 wrong pay password (BaseMethods posts EventCommon 167); 10043 balance; 10044 already
taken; 10045 packet over 24 h; 10050 signature; 100063 account frozen; 202 all taken; 600
expired (game, rain); 601 no red rain; 602 rain already taken.
Start/stop: stubs/backend/start.sh, stubs/backend/stop.sh.
"""
import base64, glob, hashlib, json, os, random, re, secrets, socket, subprocess, threading, time
import struct, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qsl, unquote
from xml.sax.saxutils import escape as xesc, quoteattr

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
SRC = os.path.join(ROOT, 'src/main/java/com/fenvonix/im')


def const(names, files, default):
    """A string or int constant of the app's sources, so that both sides read one setting."""
    for f in files:
        try:
            text = open(os.path.join(SRC, f), encoding='utf-8').read()
        except OSError:
            continue
        for n in names:
            m = re.search(r'\b%s\s*=\s*(?:"([^"]*)"|(\d+))' % n, text)
            if m:
                return m.group(1) if m.group(1) is not None else int(m.group(2))
    return default


PORT = int(os.environ.get('BACKEND_PORT') or const(['BACKEND_PORT'], ['AppConstants.java'], 8090))
HOST = const(['SERVER_HOST'], ['AppConstants.java'], 'localhost')
MUC = 'conference.' + HOST
SIGN_KEY = os.environ.get('BACKEND_SIGN_KEY') or const(
    ['SIGN_KEY', 'APP_KEY', 'APP_SECRET', 'SIGN_SECRET', 'SECRET_KEY'],
    ['AppConstants.java', 'utils/AccountManager2.java'], 'fenvonix-sign-key')
DES_KEY = const(['DES_KEY'], ['utils/DesUtils.java'], '')[:24].encode()
DES_IV = const(['DES_IV'], ['utils/DesUtils.java'], '').encode()
RSA_PEM = os.environ.get('BACKEND_RSA_KEY') or os.path.join(HERE, 'rsa_private.pem')
DAY = 86400000
LOCK = threading.RLock()


def now():
    return int(time.time() * 1000)


def log(*a):
    print(time.strftime('%H:%M:%S'), *a, flush=True)


class Fail(Exception):
    def __init__(self, code, msg):
        super().__init__(msg)
        self.code, self.msg = code, msg


def ok(data=None, msg='success'):
    return {'code': 0, 'msg': msg, 'data': data}


def md5(s):
    return hashlib.md5(s.encode() if isinstance(s, str) else s).hexdigest()


def yuan(cents):
    return '%.2f' % (cents / 100.0)


def cents(v, what='金额'):
    try:
        c = int(round(float(str(v).strip()) * 100))
    except (TypeError, ValueError):
        raise Fail(10002, what + '格式错误')
    if c <= 0:
        raise Fail(10002, what + '必须大于0')
    return c


# ---------------------------------------------------------------- crypto shared with the app
def des_decrypt(s):
    """DesUtils.decrypt: 3DES/CBC/PKCS5, base64. None when s is not such a cipher text."""
    if not s or not DES_KEY or len(s) < 12:
        return None
    try:
        raw = base64.b64decode(s, validate=False)
        if not raw or len(raw) % 8:
            return None
        out = subprocess.run(['openssl', 'enc', '-d', '-des-ede3-cbc', '-K', DES_KEY.hex(), '-iv',
                              DES_IV.hex()], input=raw, capture_output=True, timeout=5)
        return out.stdout.decode('utf-8') if out.returncode == 0 else None
    except (ValueError, UnicodeDecodeError, OSError, subprocess.SubprocessError):
        return None


def pay_hash(v):
    """The md5 of a pay password from what the app sent: DES(md5(p)), md5(p) or the plain p."""
    d = des_decrypt(v)
    v = d if d is not None else (v or '')
    return v.lower() if re.fullmatch(r'[0-9a-fA-F]{32}', v) else md5(v)


def _der(buf, i):
    tag, n = buf[i], buf[i + 1]
    i += 2
    if n & 0x80:
        k = n & 0x7f
        n, i = int.from_bytes(buf[i:i + k], 'big'), i + k
    return tag, buf[i:i + n], i + n


def _seq(buf):
    out, i = [], 0
    while i < len(buf):
        tag, val, i = _der(buf, i)
        out.append((tag, val))
    return out


_rsa = None


def rsa_key():
    """(n, d) of the PEM private key (PKCS#1 or PKCS#8)."""
    global _rsa
    if _rsa is None:
        try:
            pem = open(RSA_PEM).read()
        except OSError:
            raise Fail(10500, 'RSA私钥缺失: ' + RSA_PEM)
        der = base64.b64decode(''.join(l for l in pem.splitlines() if l and not l.startswith('-----')))
        items = _seq(_der(der, 0)[1])
        if items[1][0] == 0x30:  # PKCS#8: version, AlgorithmIdentifier, OCTET STRING(RSAPrivateKey)
            items = _seq(_der(items[2][1], 0)[1])
        _rsa = (int.from_bytes(items[1][1], 'big'), int.from_bytes(items[3][1], 'big'))
    return _rsa


def rsa_encrypt(text):
    """PKCS#1 v1.5 block type 1 with the private key, base64: what RsaUtils.decryptByPublicKey reads."""
    n, d = rsa_key()
    k = (n.bit_length() + 7) // 8
    data, out = text.encode(), b''
    for i in range(0, max(len(data), 1), k - 11):
        chunk = data[i:i + k - 11]
        block = b'\x00\x01' + b'\xff' * (k - 3 - len(chunk)) + b'\x00' + chunk
        out += pow(int.from_bytes(block, 'big'), d, n).to_bytes(k, 'big')
    return base64.b64encode(out).decode()


# ---------------------------------------------------------------- Prosody (admin shell)
def lua_str(s):
    return '"' + ''.join(chr(b) if b < 128 and (chr(b).isalnum() or chr(b) in ' _-.@/:') else '\\%03d' % b
                         for b in str(s).encode()) + '"'


def prosody_cfg():
    """The project's Prosody config (looked up at each use: Prosody may start after this)."""
    return os.environ.get('PROSODY_CONFIG') or next(iter(sorted(
        glob.glob(os.path.join(ROOT, 'stubs/prosody/*.cfg.lua')))), '')


def prosody(lua):
    """Runs Lua in the running Prosody; the result as text, or None when Prosody is not there."""
    cfg = prosody_cfg()
    if not cfg:
        return None
    try:
        out = subprocess.run(['prosodyctl', '--config', cfg, 'shell', '> ' + lua],
                             capture_output=True, text=True, timeout=15)
    except (OSError, subprocess.SubprocessError) as e:
        log('prosody shell failed:', e)
        return None
    m = re.search(r'^Result: (.*)', out.stdout, re.S | re.M)
    if not m:
        log('prosody shell:', (out.stdout + out.stderr).strip()[-300:])
        return None
    return m.group(1).strip()


UM = 'local um=require"core.usermanager"; '


def x_exists(name):
    r = prosody(UM + 'return tostring(um.user_exists(%s,%s))' % (lua_str(name), lua_str(HOST)))
    return None if r is None else r == 'true'


def x_test_password(name, pw):
    r = prosody(UM + 'return tostring(um.test_password(%s,%s,%s))' % (lua_str(name), lua_str(HOST), lua_str(pw)))
    return None if r is None else r == 'true'


def x_set_password(name, pw, create):
    fn = 'um.create_user(%s,%s,%s)' if create else 'um.set_password(%s,%s,%s)'
    return prosody(UM + 'return tostring((%s))' % (fn % (lua_str(name), lua_str(pw), lua_str(HOST)))) == 'true'


def x_users():
    r = prosody(UM + 'local t={} for u in um.users(%s) do t[#t+1]=u end return table.concat(t," ")'
                % lua_str(HOST))
    return (r or '').split()


def sync_rooms(gs):
    """Takes from the groups' MUC rooms what the app sets over XMPP: name, announcement
    (description) and the people affiliated or present (members, unless removed here)."""
    gs = list(gs)
    if not gs:
        return gs
    r = prosody('local m=prosody.hosts[%s].modules.muc; local o={} for _,j in ipairs({%s}) do '
                'local r=m.get_room_from_jid(j); if r then local p={} '
                'for a,f in pairs(r._affiliations or {}) do p[#p+1]=a..":"..f end '
                'for _,oc in r:each_occupant() do p[#p+1]=oc.bare_jid..":"..(r:get_affiliation(oc.bare_jid) or "none") end '
                'o[#o+1]=j.."\\t"..(r:get_name() or "").."\\t"..(r:get_description() or "").."\\t"..table.concat(p," ") '
                'end end return table.concat(o,"\\n")'
                % (lua_str(MUC), ','.join(lua_str(g['roomName'] + '@' + MUC) for g in gs)))
    for line in (r or '').split('\n'):
        p = line.split('\t')
        g = rooms.get(p[0].split('@')[0]) if len(p) == 4 else None
        if not g:
            continue
        g['naturalName'], g['description'] = p[1] or g['naturalName'], p[2]
        for item in p[3].split():
            j, _, aff = item.rpartition(':')
            n = j.split('@')[0]
            if j.endswith('@' + HOST) and n not in g['members'] and n not in g['gone'] and user(n):
                owner = aff == 'owner' and not g['owner']
                g['members'][n] = member('10' if owner else '0')
                g['owner'] = n if owner else g['owner']
    return gs


def msgtype(mtype, extra=None):
    x = '<msgtype xmlns="com.dim"><type>%s</type><time>%d</time>' % (xesc(mtype), now())
    for k, v in (extra or {}).items():
        x += '<%s>%s</%s>' % (k, xesc(str(v)), k)
    return x + '</msgtype>'


def push_chat(to, mtype, body, frm=None, extra=None):
    """A chat message of the backend (default sender: the server itself) to a user."""
    xml = '<message type="chat" to=%s from=%s id=%s><body>%s</body>%s</message>' % (
        quoteattr(to + '@' + HOST), quoteattr(frm or HOST), quoteattr('srv' + secrets.token_hex(6)),
        xesc(body), msgtype(mtype, extra))
    r = prosody('local s=require"util.xml".parse(%s); prosody.core_post_stanza(prosody.hosts[%s], s); '
                'return "sent"' % (lua_str(xml), lua_str(HOST)))
    log('push chat', mtype, 'to', to, r)


def push_room(room, mtype, body, nick='系统', subject=None, extra=None):
    """A groupchat message broadcast in a MUC room, from room/nick, to the occupants there."""
    jid = room + '@' + MUC
    xml = '<message type="groupchat" from=%s id=%s>%s<body>%s</body>%s</message>' % (
        quoteattr(jid + '/' + nick), quoteattr('srv' + secrets.token_hex(6)),
        '<subject>%s</subject>' % xesc(subject) if subject else '', xesc(body), msgtype(mtype, extra))
    r = prosody('local r=prosody.hosts[%s].modules.muc.get_room_from_jid(%s); if not r then return "no room" end; '
                'r:broadcast_message(require"util.xml".parse(%s)); return "sent"'
                % (lua_str(MUC), lua_str(jid), lua_str(xml)))
    log('push room', mtype, 'to', room, r)


# ---------------------------------------------------------------- state
users, tokens, sms, captchas, devices = {}, {}, {}, {}, {}
rooms, msgpush, packs, transfers, orders, cards, files = {}, {}, {}, {}, {}, {}, {}
seq = {'room': 0, 'pack': 1000, 'order': 5000, 'card': 0, 'file': 0, 'verify': 0}
rain = {'id': None}
REGIONS = {'1': ('中国', {'11': ('北京', ['东城', '西城', '朝阳', '海淀']),
                          '31': ('上海', ['黄浦', '徐汇', '浦东']),
                          '44': ('广东', ['广州', '深圳', '珠海', '佛山'])}),
           '2': ('美国', {'201': ('加利福尼亚', ['洛杉矶', '旧金山']), '202': ('纽约', ['纽约'])})}
PAYMENTS = [{'id': '1', 'agentid': '1', 'type': '2', 'banktype': 'ALIPAY', 'name': '支付宝', 'limit1': 50000},
            {'id': '2', 'agentid': '1', 'type': '3', 'banktype': 'WECHAT', 'name': '微信', 'limit1': 50000},
            {'id': '3', 'agentid': '2', 'type': '1', 'banktype': 'BANK', 'name': '银行卡转账', 'limit1': 100000},
            {'id': '4', 'agentid': '9', 'type': '9', 'banktype': 'CARD', 'name': '快捷支付', 'limit1': 20000}]
PRODUCTS = [{'id': 1, 'depict': '10', 'singleprice': '1.00', 'productstatus': '1'},
            {'id': 2, 'depict': '100', 'singleprice': '10.00', 'productstatus': '1'},
            {'id': 3, 'depict': '1000', 'singleprice': '100.00', 'productstatus': '1'},
            {'id': 4, 'depict': '1', 'singleprice': '0.10', 'productstatus': '1'}]  # last: any amount
GAME_TYPES = [{'id': '1', 'name': '扫雷'}, {'id': '2', 'name': '牛牛'}, {'id': '3', 'name': '连环雷'},
              {'id': '5', 'name': '彩雷'}, {'id': '6', 'name': '湖南雷'}]


def bare(v):
    """Account name from "name", "name@host" or "name@host/res" (lowercase)."""
    v = (v or '').strip()
    if v and '@' not in v:
        d = des_decrypt(v)  # CommonUtils.encrypt(...) values
        if d and re.fullmatch(r'[\w.@/-]+', d):
            v = d
    return v.split('/')[0].split('@')[0].lower()


def new_user(name, password=None, **kw):
    code = str(random.randint(100000, 999999))
    while any(u['referralCode'] == code for u in users.values()):
        code = str(random.randint(100000, 999999))
    u = dict(username=name, password=password, nickName='', pic='', gender='', region='', realName='',
             mobile='', openId='', qqId='', token='', balance=0, dbbalance=0, payPwd='', init='1',
             msgDetail='1', referralCode=code, parentReferralCode='', createDate=now(), banned=False,
             customerType='', ledger=[], logins=[])
    u.update(kw)
    users[name] = u
    return u


def user(name):
    """The user of that account: known here, or an account that exists in Prosody."""
    name = bare(name)
    if not name:
        return None
    if name not in users and x_exists(name):
        new_user(name)
    return users.get(name)


def need_user(name):
    u = user(name)
    if not u:
        raise Fail(10010, '用户不存在')
    return u


def by(field, value):
    return next((u for u in users.values() if value and u[field] == value), None)


def auth(name, token):
    u = need_user(name)
    if not token or token != u['token'] or tokens.get(token) != u['username']:
        raise Fail(10001, 'token失效，请重新登录')
    return u


def credentials(u):
    """(account, XMPP password) of u, setting a new password through Prosody when the one
    known here is not (or no longer) the account's."""
    name, pw = u['username'], u['password']
    if pw and x_test_password(name, pw) is not False:
        return name, pw
    pw = secrets.token_urlsafe(9)
    exists = x_exists(name)
    if exists is not None and not x_set_password(name, pw, create=not exists):
        raise Fail(10500, '无法在XMPP服务器上设置账号')
    u['password'] = pw
    return name, pw


def check_password(u, given):
    for c in {given or '', des_decrypt(given) or '', _b64(given)}:
        if c and (c == u['password'] or x_test_password(u['username'], c)):
            u['password'] = c
            return True
    return False


def _b64(s):
    try:
        return base64.b64decode(s or '', validate=True).decode()
    except (ValueError, UnicodeDecodeError):
        return ''


def book(u, cents_delta, trade, remark, kind, income=None):
    """Moves money on u's balance and writes the ledger row (PackListBean.ResultBean)."""
    if cents_delta < 0 and u['balance'] + cents_delta < 0:
        raise Fail(10043, '余额不足')
    u['balance'] += cents_delta
    u['ledger'].insert(0, {'name': remark, 'createDate': now(), 'amount': yuan(abs(cents_delta)),
                           'tradeType': trade, 'incomePay': income or ('INCOME' if cents_delta > 0 else 'PAY'),
                           'remark': remark, 'accountBalance': yuan(u['balance']), 'kind': kind})


def send_sms(mobile, text='验证码'):
    code = '%06d' % random.randint(0, 999999)
    sms[mobile] = (code, now())
    log('[sms] to %s: %s %s' % (mobile, text, code))
    return code


def check_sms(mobile, code, consume=False):
    c = sms.get(mobile)
    if not c or c[0] != (code or '').strip() or now() - c[1] > 10 * 60000:
        raise Fail(10020, '验证码错误或已过期')
    if consume:
        sms.pop(mobile, None)


def signs(method, url, stamp, lengths, token):
    keys = {md5(SIGN_KEY), md5(SIGN_KEY).upper()}
    toks = {md5(stamp + token), md5(stamp + token).upper()}
    return {md5('%s%s%s%d%s%s' % (method, url, stamp, n, k, t)) for n in lengths for k in keys for t in toks}


def check_pay(u, given, stamp=None):
    """given: DES(md5(p)) (stamp None) or md5(md5(p).upper()+md5(key)+stamp) of a signed body."""
    if not u['payPwd']:
        raise Fail(10022, '未设置支付密码')
    h = u['payPwd']
    if stamp is None:
        good = pay_hash(given) == h
    else:
        good = (given or '').lower() in {md5(a + b + stamp) for a in (h.upper(), h)
                                          for b in (md5(SIGN_KEY), md5(SIGN_KEY).upper())}
    if not good:
        raise Fail(10042, '支付密码错误')


# ---------------------------------------------------------------- rooms
def room_key(v):
    v = unquote(v or '').strip()
    d = des_decrypt(v) if '@' not in v else None
    if d and re.fullmatch(r'[\w.@-]+', d):
        v = d
    return v.split('/')[0].split('@')[0].lower()


def room(v, create_owner=None):
    """A group by room name, room jid, roomId or roomMark."""
    k = room_key(v)
    if not k:
        raise Fail(10030, '群不存在')
    r = rooms.get(k) or next((r for r in rooms.values() if k in (str(r['roomId']), r['roomMark'])), None)
    if r is None and create_owner is not None:
        seq['room'] += 1
        owner = create_owner or (k.rsplit('_', 1)[0] if user(k.rsplit('_', 1)[0]) else '')
        r = rooms[k] = dict(roomName=k, roomId=seq['room'], roomMark=str(100000 + seq['room']), naturalName=k,
                            description='', roomPic='', type='0', isGag='0', owner=owner, members={},
                            redPackAmount='10-100', multiple='1', redPackTotle='5', pardon='', pardonBack='0',
                            password='', creationDate=now(), props={}, lucky=[], luckGame=None, verifies=[], gone=set())
        if owner:
            r['members'][owner] = member('10')
    if r is None:
        raise Fail(10030, '群不存在')
    return r


def member(role='0'):
    return {'role': role, 'remark': '', 'joinDate': now(), 'offlineDate': ''}


def add_member(g, name):
    g['gone'].discard(name)
    g['members'].setdefault(name, member())


def is_member(g, name):
    if name not in g['members']:
        sync_rooms([g])
    return name in g['members']


def drop_member(g, name):
    g['gone'].add(name)
    return g['members'].pop(name, None)


def role_of(r, name):
    m = r['members'].get(bare(name))
    return m['role'] if m else None


def room_json(r, viewer=None):
    return {'roomId': str(r['roomId']), 'roomName': r['roomName'], 'jid': r['roomName'] + '@' + MUC,
            'naturalName': r['naturalName'], 'description': r['description'], 'roomPic': r['roomPic'],
            'roomMark': r['roomMark'], 'type': r['type'], 'roomType': r['type'], 'isGag': r['isGag'],
            'owner': r['owner'], 'redPackAmount': r['redPackAmount'], 'multiple': r['multiple'],
            'redPackTotle': r['redPackTotle'], 'pardon': r['pardon'], 'pardonBack': r['pardonBack'],
            'password': r['password'], 'creationDate': r['creationDate'], 'roomUserTotle': str(len(r['members'])),
            'role': role_of(r, viewer) or '', 'affiliation': role_of(r, viewer) or ''}


def detail_json(g, viewer):
    """GroupDetailBean: the room and the viewer's own name in it."""
    m = g['members'].get(viewer)
    return {'room': room_json(g, viewer), 'nickName': (m or {}).get('remark') or '',
            'members': [member_json(g, n) for n in g['members']]}


def member_json(r, name):
    m, u = r['members'][name], users.get(name) or {}
    return {'jid': name + '@' + HOST, 'username': name, 'affiliation': m['role'], 'role': m['role'],
            'pardon': '1' if r['pardon'] == name else '0', 'nickName': u.get('nickName') or name,
            'pic': u.get('pic', ''), 'avatarPath': u.get('pic', ''), 'remark': m['remark'] or u.get('nickName') or name,
            'offlineDate': m['offlineDate']}


def profile(u):
    return {'username': u['username'], 'nickName': u['nickName'] or u['username'], 'pic': u['pic'],
            'gender': u['gender'], 'mobile': u['mobile'], 'realName': u['realName']}


def region_json(s):
    p = (s or '').split(',') + ['', '', '']
    return {'country': p[0], 'province': p[1], 'city': p[2]}


def page(items, num, size):
    """One page of items (numbers from 1); all of them when num or size is not a number."""
    try:
        n, s = max(int(num), 1), max(int(size), 1)
    except (TypeError, ValueError):
        return items
    return items[(n - 1) * s:n * s]


# ---------------------------------------------------------------- red packets
def split(total, n, lucky):
    if n < 1 or total < n:
        raise Fail(10002, '红包金额或个数错误')
    if not lucky:
        return [total // n + (1 if i < total % n else 0) for i in range(n)]
    out, left = [], total
    for i in range(n - 1, 0, -1):
        v = random.randint(1, max(1, left // (i + 1) * 2 - 1))
        v = min(v, left - i)
        out.append(v)
        left -= v
    return out + [left]


def new_pack(u, money, n, lucky, gametype='0', ptype='1', room_name='', to='', remark='', **extra):
    book(u, -money, 'SENDRED', '发红包', 'game%s' % gametype if gametype not in ('0', '4') else 'red6')
    seq['pack'] += 1
    p = dict(id=seq['pack'], username=u['username'], type=ptype, gametype=gametype, room=room_name,
             tousername=to, money=money, totle=n, remark=remark, createdate=now(), enddate=now() + DAY,
             shares=split(money, n, lucky), grabs=[], refunded=False, result='')
    p.update(extra)
    packs[p['id']] = p
    return p


def pack(v):
    try:
        return packs[int(float(str(v)))]
    except (KeyError, ValueError, TypeError):
        raise Fail(10040, '红包不存在')


def settle(p):
    """Gives back what is left of an expired packet."""
    if now() > p['enddate'] and p['shares'] and not p['refunded']:
        p['refunded'] = True
        owner = users.get(p['username'])
        if owner:
            book(owner, sum(p['shares']), 'BACKRED', '红包退款', 'red6')
    return p


def pack_state(p, name, expired_code=10045):
    """Code of what name may do with p: 0 grab, 10041 not for you, 10044 had it, 202 all gone, expired."""
    settle(p)
    if any(g['username'] == name for g in p['grabs']):
        return 10044, '已领取过该红包'
    if p['type'] == '0' and name != p['tousername']:
        return 10041, '该红包不是发给你的'
    if p['room'] in rooms and p['gametype'] != '4' and not is_member(rooms[p['room']], name):
        return 10041, '你不在该群中'
    if not p['shares']:
        return 202, '红包已抢完'
    if now() > p['enddate']:
        return expired_code, '红包已过期'
    return 0, '可领取'


def grab(p, u):
    code, msg = pack_state(p, u['username'])
    if code:
        raise Fail(code, msg)
    got = p['shares'].pop(random.randrange(len(p['shares'])))
    g = {'username': u['username'], 'money': got, 'createDate': now(), 'isLuck': '0'}
    p['grabs'].append(g)
    book(u, got, 'RECRED', '抢红包', 'red7' if p['gametype'] in ('0', '4') else 'game' + p['gametype'])
    if not p['shares'] and len(p['grabs']) > 1:
        max(p['grabs'], key=lambda x: x['money'])['isLuck'] = '1'
    game_rules(p, u, g)
    if u['username'] != p['username'] and p['gametype'] != '4':
        ext = {'redPackSender': p['username'], 'getRedAccount': u['username'], 'remark': p['remark']}
        if p['room']:
            push_room(p['room'], 'alt_r%d' % p['id'], '[红包]', nick=u['username'],
                      subject=u['nickName'] or u['username'], extra=ext)
        else:
            push_chat(p['username'], 'alt_r%d' % p['id'], '[红包]', frm=u['username'] + '@' + HOST, extra=ext)
    return g


def niu(c):
    s = sum(int(ch) for ch in '%d' % c) % 10
    return 10 if s == 0 else s


def game_rules(p, u, g):
    """Mine hits (types 1, 3, 5, 6: the last digit of the share) pay the sender; a full bull-bull
    packet (type 2) is scored and its result pushed to the sender as game_cow_result."""
    t, r = p['gametype'], rooms.get(p['room'])
    if t in ('1', '3', '5', '6'):
        digits = re.findall(r'\d', p['remark'] or '')
        mines = set(digits[-1:] if t in ('1', '6') else digits)
        hit = str(g['money'] % 10) in mines and u['username'] != p['username']
        g['hit'] = '1' if hit else '0'
        if hit:
            mult = float((r or {}).get('multiple') or 1)
            fine = min(int(p['money'] * mult), u['balance'])
            if fine:
                book(u, -fine, 'THUNDER', '中雷赔付', 'game' + t)
                book(users[p['username']], fine, 'THUNDER', '中雷收入', 'game' + t)
            g['fine'] = fine
        p['result'] = '\n'.join('%s %s%s' % (x['username'], yuan(x['money']), ' 中雷' if x.get('hit') == '1' else '')
                                for x in p['grabs'])
    elif t == '2' and not p['shares']:
        banker = niu(p['grabs'][0]['money']) if p['grabs'] else 0
        rows = [{'players': x['username'], 'money': yuan(x['money']),
                 'niuniu': '牛牛' if niu(x['money']) == 10 else '牛%d' % niu(x['money']),
                 'win': '赢' if niu(x['money']) > banker else '输'} for x in p['grabs']]
        p['result'] = json.dumps({'roomName': p['room'], 'msg': '牛牛结果', 'data': rows}, ensure_ascii=False)
        push_chat(p['username'], 'game_cow_result', p['result'])


# ---------------------------------------------------------------- files
def image_size(b):
    try:
        if b[:8] == b'\x89PNG\r\n\x1a\n':
            return struct.unpack('>II', b[16:24])
        if b[:4] == b'GIF8':
            return struct.unpack('<HH', b[6:10])
        if b[:2] == b'\xff\xd8':
            i = 2
            while i < len(b):
                mk, ln = b[i + 1], struct.unpack('>H', b[i + 2:i + 4])[0]
                if mk in (0xc0, 0xc1, 0xc2):
                    h, w = struct.unpack('>HH', b[i + 5:i + 9])
                    return w, h
                i += 2 + ln
    except (struct.error, IndexError):
        pass
    return 0, 0


def png(text):
    """A small PNG of the digits (the image captcha), a 3x5 font drawn at 3x."""
    font = {'0': '111101101101111', '1': '010110010010111', '2': '111001111100111', '3': '111001111001111',
            '4': '101101111001001', '5': '111100111001111', '6': '111100111101111', '7': '111001001001001',
            '8': '111101111101111', '9': '111101111001111'}
    w, h, rows = len(text) * 12 + 6, 21, []
    for y in range(h):
        row = bytearray(b'\x00')
        for x in range(w):
            ci, cx, cy = (x - 3) // 12, (x - 3) % 12 // 3, (y - 3) // 3
            on = 0 <= ci < len(text) and cx < 3 and 0 <= cy < 5 and y >= 3 and font[text[ci]][cy * 3 + cx] == '1'
            row += b'\x20\x20\x60' if on else b'\xf0\xf0\xf0'
        rows.append(bytes(row))

    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(b''.join(rows))) + chunk(b'IEND', b''))


def upload(r):
    f = r.files.get('file') or next(iter(r.files.values()), None)
    if f is None:
        if not r.body:
            raise Fail(10002, '没有文件')
        f = ('upload.bin', r.headers.get('Content-Type', 'application/octet-stream'), r.body)
    if r.headers.get('sign'):
        check_sign(r)
    name, ctype, data = f
    seq['file'] += 1
    fid = seq['file']
    name = re.sub(r'[^\w.-]', '_', name or 'file')
    files[fid] = (ctype, data)
    url = 'http://%s/fileServer/download/%d/%s' % (r.host, fid, name)
    w, h = image_size(data)
    image = {'id': str(fid), 'bigImage': url, 'rawImage': url, 'thumbnails': url, 'createDate': str(now()),
             'isRaw': r.p('isRaw') or '0', 'width': str(w), 'height': str(h), 'rawSize': str(len(data))}
    return {'code': '0', 'msg': 'success', 'url': url, 'image': image}


# ---------------------------------------------------------------- request
class Req:
    def __init__(self, h, method):
        self.method, self.headers = method, h.headers
        self.host = h.headers.get('Host') or '%s:%d' % (HOST, PORT)
        parts = urlsplit(h.path)
        self.raw_path = parts.path
        p = re.sub(r'/+', '/', parts.path).strip('/')
        self.path = re.sub(r'^(9090|9999|99)/', '', p)
        self.query = dict(parse_qsl(parts.query, keep_blank_values=True))
        self.body = h.read_body()
        self.form, self.json, self.files = {}, None, {}
        ctype = h.headers.get('Content-Type', '')
        text = self.body.decode('utf-8', 'replace')
        if 'multipart/' in ctype:
            self.parse_multipart(ctype)
            d = self.form.get('data')
            self.json = _json(d) if d else None
        elif text.lstrip()[:1] in ('{', '['):
            self.json = _json(text)
        elif text:
            self.form = dict(parse_qsl(text, keep_blank_values=True))
        self.text = text
        self.data = (self.json or {}).get('data') if isinstance(self.json, dict) else None
        if not isinstance(self.data, dict):
            self.data = self.json if isinstance(self.json, dict) else {}

    def parse_multipart(self, ctype):
        m = re.search(r'boundary="?([^";]+)"?', ctype)
        if not m:
            return
        for part in self.body.split(b'--' + m.group(1).encode())[1:]:
            if part.startswith(b'--') or b'\r\n\r\n' not in part:
                continue
            head, content = part.split(b'\r\n\r\n', 1)
            head, content = head.decode('utf-8', 'replace'), content[:-2]
            name = re.search(r'\bname="([^"]*)"', head)
            fname = re.search(r'filename="([^"]*)"', head)
            ct = re.search(r'Content-Type:\s*(\S+)', head, re.I)
            if fname:
                self.files[name.group(1) if name else 'file'] = (fname.group(1), ct.group(1) if ct else '', content)
            elif name:
                self.form[name.group(1)] = content.decode('utf-8', 'replace')

    def p(self, name, default=''):
        for src in (self.form, self.query, self.data):
            if name in src and src[name] is not None:
                return str(src[name]) if not isinstance(src[name], (list, dict)) else json.dumps(src[name])
        return default


def _json(t):
    try:
        return json.loads(t)
    except ValueError:
        return None


def check_sign(r):
    """The request signature: md5(method + url + stamp + body length + md5(key) + md5(stamp + token))."""
    sign = r.headers.get('sign') or ''
    stamp = r.headers.get('timestamp') or r.headers.get('nonce') or ''
    if not sign or not stamp:
        raise Fail(10050, '缺少签名')
    url = 'http://%s%s' % (r.host, r.raw_path)
    lengths = {len(r.body), len(r.text.encode('utf-16-le')) // 2}
    if sign.lower() not in signs(r.method, url, stamp, lengths, str(r.data.get('token', ''))):
        raise Fail(10050, '签名错误')
    return stamp


def signed_user(r):
    """The user of a signed JSON body, its token checked."""
    stamp = check_sign(r)
    return auth(r.data.get('user'), r.data.get('token')), stamp


# ---------------------------------------------------------------- handlers
ROUTES = []


def route(methods, pattern):
    def deco(fn):
        ROUTES.append((set(methods.split()), re.compile(pattern + '$'), fn))
        return fn
    return deco


# --- users, login, SMS (9090 plugins/restapi/v1)
U = r'plugins/restapi/v1/users/'
V = r'plugins/restapi/v1/validatecode/'


@route('GET', V + r'sendMessage/([^/]+)')
def sms_send(r, mobile):
    send_sms(unquote(mobile))
    return ok()


@route('GET', V + r'checkMessage/([^/]+)')
def sms_check(r, mobile):
    check_sms(unquote(mobile), r.p('number'))
    return ok()


@route('GET', V + r'findPassword')
def sms_for_user(r):
    u = need_user(r.p('username'))
    if not u['mobile']:
        raise Fail(10021, '该账号未绑定手机号')
    send_sms(u['mobile'])
    return ok({'username': u['username'], 'mobile': u['mobile'][:3] + '****' + u['mobile'][-4:]})


@route('GET', V + r'findImgeCode')
def captcha_image(r):
    code = '%04d' % random.randint(0, 9999)
    captchas[r.p('imageId')] = code
    sid = secrets.token_hex(8)
    captchas['sid:' + sid] = code
    return ('image/png', png(code), {'Set-Cookie': 'CAPTCHA=%s; Path=/' % sid})


@route('GET', V + r'checkImgeCode')
def captcha_check(r):
    sid = re.search(r'CAPTCHA=(\w+)', r.headers.get('Cookie', ''))
    want = captchas.get(r.p('username')) or (captchas.get('sid:' + sid.group(1)) if sid else None)
    if not want or want != r.p('imgeCode').strip():
        raise Fail(10020, '图片验证码错误')
    return ok()


def login_bean(u, new=False):
    name, pw = credentials(u)
    return {'username': rsa_encrypt(name), 'password': rsa_encrypt(pw), 'status': '1' if new else '0',
            'nickName': u['nickName'], 'icon': u['pic'], 'gender': u['gender'], 'region': u['region'],
            'mobile': u['mobile']}


@route('POST', U + r'mobileCodeLogin')
def mobile_login(r):
    mobile, kind = r.p('mobile'), r.p('type') or '0'
    check_sms(mobile, r.p('number'), consume=True)
    u, new = by('mobile', mobile), False
    if u is None:
        name = 'm' + re.sub(r'\D', '', mobile)
        u, new = user(name) or new_user(name, init='0'), True
        u['mobile'] = mobile
    if kind == '1' and r.p('openId'):
        u['openId'] = r.p('openId')
    if kind == '2' and r.p('qqId'):
        u['qqId'] = r.p('qqId')
    return ok(login_bean(u, new))


@route('POST', U + r'checkThirdLogin')
def third_check(r):
    u = by('openId', r.p('openId')) or by('qqId', r.p('qqId'))
    if u is None:
        raise Fail(10033, '请先绑定手机号')
    return ok(login_bean(u))


@route('POST', U + r'thirdLogin')
def third_login(r):
    oid = r.p('openId')
    if not oid:
        raise Fail(10002, '缺少openId')
    u, first = by('openId', oid) or by('qqId', oid), '0'
    if u is None:
        u, first = new_user('t' + md5(oid)[:12], openId=oid, init='0'), '1'
        u.update(nickName=r.p('nickName'), pic=r.p('icon'), gender=r.p('gender'), region=r.p('region'))
    name, pw = credentials(u)
    return ok({'username': name, 'passwrod': base64.b64encode(pw.encode()).decode(),
               'password': base64.b64encode(pw.encode()).decode(), 'isFirst': first})


@route('POST', U + r'findUsernameByMobile')
def name_by_mobile(r):
    u = by('mobile', r.p('mobile'))
    if u is None:
        raise Fail(10011, '该手机号未注册')
    return ok({'username': u['username'], 'mobile': u['mobile']})


@route('POST', U + r'findPassword/([^/]+)')
def reset_password(r, name):
    u, mobile = need_user(unquote(name)), r.p('mobile')
    if not mobile or u['mobile'] != mobile:
        raise Fail(10021, '手机号与账号不符')
    check_sms(mobile, r.p('code'), consume=True)
    pw = r.p('password')
    if not 6 <= len(pw) <= 20:
        raise Fail(10002, '密码长度为6-20位')
    exists = x_exists(u['username'])
    if exists is not None and not x_set_password(u['username'], pw, create=not exists):
        raise Fail(10500, '密码修改失败')
    u['password'], u['init'] = pw, '1'
    return ok()


@route('POST', U + r'loginCheck')
def login_check(r):
    u = need_user(r.p('username'))
    if u['banned']:
        raise Fail(100063, '该账号已被冻结，请联系客服')
    dev = r.p('deviceCode')
    if r.p('type') == '1' or u['username'] not in devices:
        devices[u['username']] = dev
        return ok(True)
    return ok(devices[u['username']] == dev)


@route('GET', U + r'([^/]+)/findUserInfo')
def user_info(r, name):
    u = need_user(unquote(name))
    d = profile(u)
    d.update(region=region_json(u['region']), regionText=u['region'], openId=u['openId'], qqId=u['qqId'])
    return ok(d)


@route('POST', U + r'([^/]+)/updateUserInfo')
def user_update(r, name):
    u = need_user(unquote(name))
    mobile = r.form.get('mobile')
    if mobile:
        other = by('mobile', mobile)
        if other and other is not u:
            raise Fail(10011, '该手机号已被绑定')
    for f in ('realName', 'mobile', 'gender', 'region'):
        if r.form.get(f) is not None and r.form.get(f) != '':
            u[f] = r.form[f]
    return ok()


@route('GET', U + r'findUserThird')
def user_third(r):
    u = need_user(r.p('username'))
    return ok({'openId': u['openId'], 'qqId': u['qqId']})


@route('POST', U + r'updateThirdId')
def user_third_set(r):
    u = need_user(r.p('username'))
    given = r.p('sign').lower()
    s = u['username'] + SIGN_KEY
    if given not in {md5(s), hashlib.sha1(s.encode()).hexdigest(), hashlib.sha256(s.encode()).hexdigest()}:
        raise Fail(10050, '签名错误')
    for f in ('openId', 'qqId'):
        v = r.p(f)
        if v:
            other = by(f, v)
            if other and other is not u:
                raise Fail(10034, '该第三方账号已绑定其他用户')
            u[f] = v
    return ok()


@route('POST', U + r'findInit')
def user_init(r):
    return ok(need_user(r.p('username'))['init'] == '1')


@route('POST', U + r'updateInit')
def user_init_set(r):
    need_user(r.p('username'))['init'] = r.p('init') or '1'
    return ok()


@route('POST', U + r'findMsgDetail')
def msg_detail(r):
    return ok({'status': need_user(r.p('username'))['msgDetail']})


@route('POST', U + r'updateMsgDetail')
def msg_detail_set(r):
    need_user(r.p('username'))['msgDetail'] = r.p('status')
    return ok()


@route('GET', U + r'findCountry')
def countries(r):
    return ok([{'id': k, 'country': v[0], 'name': v[0]} for k, v in REGIONS.items()])


@route('GET', U + r'findProvince')
def provinces(r):
    c = REGIONS.get(r.p('countryId'))
    return ok([{'id': k, 'province': v[0], 'name': v[0]} for k, v in (c[1].items() if c else [])])


@route('GET', U + r'findCity')
def cities(r):
    c = REGIONS.get(r.p('countryId'))
    pv = c[1].get(r.p('provinceId')) if c else None
    if pv is None:
        raise Fail(10002, '省份不属于该国家')
    return ok([{'id': '%s%02d' % (r.p('provinceId'), i), 'city': n, 'name': n} for i, n in enumerate(pv[1], 1)])


# --- do-not-disturb (9090 messages)
@route('POST', r'plugins/restapi/v1/messages/msgpush')
def push_set(r):
    msgpush[(bare(r.p('jid')), r.p('jidFrom'), r.p('roomFrom'))] = r.p('status')
    return ok()


@route('POST', r'plugins/restapi/v1/messages/findMsgPush')
def push_get(r):
    return ok({'status': msgpush.get((bare(r.p('jid')), r.p('jidFrom'), r.p('roomFrom')), '0')})


# --- groups (9090 chatrooms)
C = r'plugins/restapi/v1/chatrooms/'


def jids_in(text):
    found = []

    def walk(v):
        if isinstance(v, dict):
            for x in v.values():
                walk(x)
        elif isinstance(v, list):
            for x in v:
                walk(x)
        elif isinstance(v, str):
            found.extend(x for x in re.split(r'[,\s]+', v) if x)
    walk(_json(text) if text.strip()[:1] in '[{' else text)
    return [bare(j) for j in found if bare(j)]


@route('POST', C + r'([^/]+)/members')
def room_add(r, name):
    g = room(name, create_owner='')
    for j in jids_in(r.p('jids')):
        if user(j):
            add_member(g, j)
    return ok()


@route('GET', C + r'findUsers/([^/]+)')
def room_members(r, name):
    g = room(name)
    order = {'10': 0, '20': 2, '0': 3}
    names = sorted(g['members'], key=lambda n: (order.get(g['members'][n]['role'], 3) - (g['pardon'] == n) * 2,
                                              g['members'][n]['joinDate']))
    return ok([member_json(g, n) for n in names])


@route('DELETE', C + r'outRoom/([^/]+)')
def room_kick(r, name):
    g = room(name)
    if role_of(g, r.p('admins')) not in ('10', '20'):
        raise Fail(10031, '无权限操作')
    for j in jids_in(r.p('members')):
        if j in g['members'] and g['members'][j]['role'] != '10':
            drop_member(g, j)
    return ok()


@route('DELETE', C + r'exitRoom/([^/]+)')
def room_exit(r, name):
    g = room(name)
    j = bare(r.p('jid'))
    if j == g['owner']:
        raise Fail(10031, '群主不能退出群聊')
    if drop_member(g, j) is None:
        raise Fail(10032, '不是群成员')
    return ok()


@route('POST', C + r'changedRemark/([^/]+)/([^/]+)')
def room_remark(r, j, name):
    g = room(name)
    m = g['members'].get(bare(unquote(j)))
    if m is None:
        raise Fail(10032, '不是群成员')
    m['remark'] = r.p('remark')
    return ok()


@route('POST', C + r'([^/]+)/authorization')
def room_role(r, name):
    g = room(name)
    actor, target, role = bare(r.p('owners')), bare(r.p('members')), r.p('key')
    if role_of(g, actor) != '10':
        raise Fail(10031, '只有群主可以设置')
    if target not in g['members'] or role not in ('0', '10', '20'):
        raise Fail(10032, '成员或角色错误')
    g['members'][target]['role'] = role
    if role == '10':
        g['members'][actor]['role'], g['owner'] = '0', target
    return ok()


@route('PUT', C + r'updateRoomPic/([^/]+)')
def room_pic(r, name):
    room(name)['roomPic'] = r.p('roomPic')
    return ok()


@route('PUT', C + r'findRoomPic/([^/]+)')
def room_pic_get(r, name):
    return ok({'roomPic': room(name)['roomPic']})


@route('GET', C + r'findRoomDetail/([^/]+)/([^/]+)')
def room_detail(r, name, j):
    g = room(name)
    sync_rooms([g])
    return ok(detail_json(g, bare(unquote(j))))


@route('GET', C + r'findRoomUserTotle/([^/]+)')
def room_total(r, name):
    return ok({'roomUserTotle': str(len(room(name)['members']))})


@route('GET', C + r'findRooms/([^/]+)')
def rooms_of(r, name):
    n = bare(unquote(name))
    return ok({'chatRooms': [detail_json(g, n) for g in sync_rooms(g for g in rooms.values() if n in g['members'])]})


@route('POST', C + r'findGameRooms')
def game_rooms(r):
    games = [room_json(g) for g in sync_rooms(g for g in rooms.values() if g['type'] != '0')]
    return ok({'chatRooms': page(games, r.p('pageNum'), r.p('pageSize')), 'total': len(games)})


@route('POST', C + r'findRoomValidateList')
def verify_list(r):
    g = room(r.p('roomName'))

    def who(n):
        u = users.get(n) or {}
        return {'username': n, 'nickName': u.get('nickName') or n, 'pic': u.get('pic', '')}
    rows = [dict(v, beInvitedUser=who(v['beInvited']), user=who(v['username'])) for v in reversed(g['verifies'])]
    return ok(page(rows, r.p('pageNum'), r.p('pageSize')))


@route('POST', C + r'addRoomValidate')
def verify_add(r):
    g, status = room(r.p('roomName')), r.p('status')
    if status == '0':
        inviter = bare(r.p('username'))
        for j in jids_in(r.p('beInviteds')):
            seq['verify'] += 1
            g['verifies'].append({'id': str(seq['verify']), 'roomName': g['roomName'], 'username': inviter,
                                  'beInvited': j, 'status': '0', 'createDate': now()})
        return ok()
    if role_of(g, r.p('username')) not in ('10', '20'):
        raise Fail(10031, '无权限操作')
    keys = set(jids_in(r.p('id')) + jids_in(r.p('beInviteds')))
    hits = [v for v in g['verifies'] if v['status'] == '0' and (v['id'] in keys or v['beInvited'] in keys)]
    if not hits:
        raise Fail(10035, '没有该验证请求')
    for v in hits:
        v['status'] = status
        if status == '1':
            add_member(g, v['beInvited'])
    return ok()


@route('POST', C + r'updateRoomGag')
def gag_set(r):
    g = room(r.p('roomName'))
    g['isGag'] = '1' if r.p('isGag') in ('1', 'true') else '0'
    push_room(g['roomName'], 'group_msg_forbid', g['isGag'])
    return ok()


@route('POST', C + r'findRoomGag')
def gag_get(r):
    return ok({'isGag': room(r.p('roomName'))['isGag']})


@route('POST', C + r'updateRedPackRoom')
def game_room_set(r):
    g = room(r.p('name'))
    for f in ('redPackAmount', 'multiple', 'redPackTotle', 'pardon', 'pardonBack'):
        if r.form.get(f) is not None:
            g[f] = bare(r.form[f]) if f == 'pardon' else r.form[f]
    return ok()


@route('POST', C + r'(updateGameProperty|updateBullGameProperty|updateCaiLeiGameProperty|updateHnLeiProperty)')
def game_props_set(r, _):
    g = room(r.p('roomId'))
    for k, v in r.form.items():
        if k != 'roomId':
            g['props'][k] = v
    return ok()


@route('GET', C + r'findGameProperty')
def game_props(r):
    g = room(r.p('roomId'))
    return ok([{'key': k, 'value': v, 'roomId': str(g['roomId'])} for k, v in g['props'].items()])


@route('POST', C + r'findLuckyTurntable')
def lucky_get(r):
    return ok(room(r.p('roomId'))['lucky'])


@route('POST', C + r'updateLuckyTurntable')
def lucky_set(r):
    rows = _json(r.p('prize'))
    if not isinstance(rows, list):
        raise Fail(10002, '奖项格式错误')
    room(r.p('roomId'))['lucky'] = rows
    return ok()


# --- account API (9999 account/api)
A = r'account/api/'


@route('GET', A + r'user/v1/validateUserRegistered\.html')
def registered(r):
    return ok({'isExists': user(r.p('username')) is not None})


@route('POST', A + r'user/v1/slelectTokenByUser\.html')
def get_token(r):
    u = need_user(r.p('username'))
    if u['banned']:
        raise Fail(100063, '该账号已被冻结，请联系客服')
    if not check_password(u, r.p('password')):
        raise Fail(10012, '密码错误')
    code = r.p('parentReferralCode')
    if code and not u['parentReferralCode']:
        parent = by('referralCode', code)
        if parent is None or parent is u:
            raise Fail(10013, '推荐码不存在')
        u['parentReferralCode'] = code
    if not u['token']:  # one token a user, kept while the stand-in runs
        u['token'] = secrets.token_hex(16)
        tokens[u['token']] = u['username']
    return ok({'token': u['token'], 'username': u['username'], 'realName': u['realName'], 'mobile': u['mobile'],
               'referralCode': u['referralCode'], 'parentReferralCode': u['parentReferralCode']})


@route('POST', A + r'user/v1/selectPageByRegionOrGender\.html')
def search_users(r):
    auth(r.p('username'), r.p('token'))
    for n in x_users():  # accounts that Prosody holds: no need to ask it again for each
        if n not in users:
            new_user(n)
    key, g, reg = r.p('findUsername').lower(), r.p('gender'), r.p('region')
    hits = [profile(u) | {'region': u['region']} for u in users.values()
            if (not key or key in u['username'] or key in (u['nickName'] or '').lower() or key == u['mobile'])
            and (not g or u['gender'] == g) and (not reg or reg in u['region'])]
    return ok(page(hits, r.p('pageNum'), r.p('pageSize')))


@route('POST', A + r'room/v1/selectPageByConditions\.html')
def search_rooms(r):
    auth(r.p('username'), r.p('token'))
    mark, name = r.p('roomMark'), r.p('roomName').lower()
    hits = [room_json(g) for g in sync_rooms(rooms.values())
            if (not mark and not name) or (mark and mark == g['roomMark']) or (name and name in g['naturalName'].lower())]
    return ok(page(hits, r.p('pageNum'), r.p('pageSize')))


@route('POST', A + r'user/v1/slelectFriendsByMobile\.html')
def friends_by_mobile(r):
    auth(r.p('username'), r.p('token'))
    phones = {re.sub(r'\D', '', p) for p in r.p('telBook').split(',') if p.strip()}
    return ok([profile(u) for u in users.values() if u['mobile'] and re.sub(r'\D', '', u['mobile']) in phones])


@route('POST', A + r'sendMessage/v1/pushSmallMessageByFriend\.html')
def invite_sms(r):
    u = auth(r.p('username'), r.p('token'))
    mobile = r.p('friendMobile')
    if not re.fullmatch(r'\+?[\d -]{5,20}', mobile):
        raise Fail(10002, '手机号错误')
    log('[sms] to %s: %s, %s invites you (referral code %s)' % (mobile, r.p('friendName'), u['username'],
                                                                u['referralCode']))
    return ok()


@route('POST', A + r'user/v1/updateNicknameAndPic\.html')
def nick_pic(r):
    u = auth(r.p('username'), r.p('token'))
    for f, k in (('nickName', 'nickName'), ('pic', 'pic')):
        if r.p(f):
            u[k] = r.p(f)
    return ok()


@route('GET', A + r'user/v1/selectNicknameAndPic\.html')
def nick_pic_get(r):
    return ok(profile(need_user(r.p('username'))))


@route('POST', A + r'user/v1/validateMobile\.html')
def mobile_free(r):
    u = auth(r.p('username'), r.p('token'))
    other = by('mobile', r.p('mobile'))
    if other and other is not u:
        raise Fail(10011, '该手机号已被绑定')
    return ok()


@route('POST', A + r'user/v1/validateRealName\.html')
def real_name_check(r):
    if not auth(r.p('username'), r.p('token'))['realName']:
        raise Fail(10023, '请先实名认证')
    return ok()


@route('POST', A + r'loginRecord/v1/insertLoginRecord\.html')
def login_record(r):
    u = auth(r.p('username'), r.p('token'))
    u['logins'].append({k: r.p(k) for k in ('deviceName', 'deviceCode', 'deviceModel', 'deviceAlias',
                                            'systemVersion', 'appVersion')} | {'time': now()})
    return ok()


@route('GET', A + r'recharge/v1/selectAccountBalance\.html')
def balance(r):
    u = auth(r.p('username'), r.p('token'))
    return ok({'balance': round(u['balance'] / 100.0, 2), 'dbbalance': u['dbbalance']})


@route('GET', A + r'recharge/v1/dbProductList\.html')
def products(r):
    auth(r.p('username'), r.p('token'))
    return ok({'products': PRODUCTS[:-1], 'product': PRODUCTS[-1]})


@route('POST', A + r'recharge/v1/dbBalanceRecharge\.html')
def buy_product(r):
    u = auth(r.p('username'), r.p('token'))
    prod = next((p for p in PRODUCTS if str(p['id']) == r.p('productId')), None)
    if prod is None:
        raise Fail(10002, '商品不存在')
    try:
        num = int(r.p('num') or '1')
    except ValueError:
        raise Fail(10002, '数量错误')
    if num < 1:
        raise Fail(10002, '数量错误')
    if not u['payPwd']:
        raise Fail(10022, '未设置支付密码')
    want = {md5(u['username'] + r.p('productId') + h) for h in (u['payPwd'], u['payPwd'].upper())}
    if r.p('sign').lower() not in want:
        raise Fail(10042, '支付密码错误')
    book(u, -cents(prod['singleprice']) * num, 'DBBUY', '购买彩豆', 'yue')
    u['dbbalance'] += int(prod['depict']) * num
    return ok()


@route('GET', A + r'redPack/v1/checkPayPassword\.html')
def pay_set_check(r):
    if not auth(r.p('username'), r.p('token'))['payPwd']:
        raise Fail(10022, '未设置支付密码')
    return ok()


@route('POST', A + r'user/v1/updatePayPassword\.html')
def pay_set(r):
    u = auth(r.p('username'), r.p('token'))
    if u['payPwd']:
        check_pay(u, r.p('oldPayPassword'))
    new = r.p('payPassword')
    if not new:
        raise Fail(10002, '支付密码不能为空')
    u['payPwd'] = pay_hash(new)
    return ok()


@route('POST', A + r'user/v1/validatePayPassword\.html')
def pay_check(r):
    check_pay(auth(r.p('username'), r.p('token')), r.p('oldPayPassword'))
    return ok()


@route('POST', A + r'user/v1/restPayPassword\.html')
def pay_reset(r):
    u, _ = signed_user(r)
    new = r.data.get('payPassWord')
    if not new:
        raise Fail(10002, '支付密码不能为空')
    u['payPwd'] = pay_hash(new)
    return ok()


@route('POST', A + r'thirdLogin/v1/alipayLoginInfo\.html')
def alipay_login(r):
    """The Alipay user behind an auth code (the app's AuthTask stand-in gives one per install)."""
    code = r.p('authCode')
    if not code:
        raise Fail(10002, '缺少authCode')
    return ok({'icon': '', 'nickName': '支付宝用户' + code[-4:], 'gender': '', 'region': ''})


# --- red packets (9999 redPack)
def send_red(u, r):
    to, room_no = bare(r.p('tousername')), r.p('roomNo')
    try:
        n = int(r.p('totle') or '1')
    except ValueError:
        raise Fail(10002, '红包个数错误')
    money = cents(r.p('money'))
    if not u['payPwd']:
        raise Fail(10022, '未设置支付密码')
    sig = r.p('sign').lower()
    parts = u['username'] + r.p('money') + r.p('packType') + r.p('type') + r.p('totle') + r.p('payType')
    if sig not in {md5(parts + h) for h in (u['payPwd'], u['payPwd'].upper())}:
        raise Fail(10042, '支付密码错误')
    g = None
    if r.p('packType') != '0':
        g = room(room_no or to)
        if not is_member(g, u['username']):
            raise Fail(10032, '不是群成员')
        if not 1 <= n <= 100:
            raise Fail(10002, '红包个数错误')
    elif not user(to):
        raise Fail(10010, '用户不存在')
    p = new_pack(u, money, n, r.p('type') == '1', ptype='0' if g is None else '1', room_name=g['roomName'] if g else '',
                 to='' if g else to, remark=r.p('remark'))
    return p


@route('POST', A + r'redPack/v1/sendRedPack\.html')
def red_send(r):
    return ok({'redPackId': send_red(auth(r.p('username'), r.p('token')), r)['id']})


@route('GET', A + r'redPack/v1/checkReceiveAuthority\.html')
def red_can(r):
    u = auth(r.p('username'), r.p('token'))
    code, msg = pack_state(pack(r.p('redPackId')), u['username'])
    return {'code': code, 'msg': msg, 'data': None}


@route('POST', A + r'redPack/v1/receiveRedPack\.html')
def red_grab(r):
    u = auth(r.p('username'), r.p('token'))
    g = grab(pack(r.p('redPackId')), u)
    return ok({'money': yuan(g['money'])})


@route('GET', A + r'redPack/v1/redPackRecord\.html')
def red_detail(r):
    u = auth(r.p('username'), r.p('token'))
    p = settle(pack(r.p('redPackId')))
    s = users.get(p['username']) or new_user(p['username'])
    mine = next((g for g in p['grabs'] if g['username'] == u['username']), None)
    rec = [dict(profile(users[g['username']]), money=yuan(g['money']), createDate=g['createDate'],
                isLuck=g['isLuck']) for g in p['grabs']]
    return ok({'redPack': {'id': p['id'], 'gametype': p['gametype'], 'username': p['username'], 'remark': p['remark'],
                           'money': yuan(p['money']), 'type': p['type'], 'packbalance': yuan(sum(p['shares'])),
                           'totle': p['totle'], 'count': len(p['grabs']),
                           'enddate': p['grabs'][-1]['createDate'] if p['grabs'] and not p['shares'] else '',
                           'createdate': p['createdate']},
               'pic': s['pic'], 'nickName': s['nickName'] or s['username'], 'myAmount': yuan(mine['money']) if mine else '',
               'redPackRecord': rec})


def page_no(r, items, size=20):
    try:
        n = max(int(r.p('pageNo') or '1'), 1)
    except ValueError:
        n = 1
    return items[(n - 1) * size:n * size]


@route('GET', A + r'redPack/v1/receiveRedPackList\.html')
def red_received(r):
    u = auth(r.p('username'), r.p('token'))
    got = [(p, g) for p in packs.values() for g in p['grabs'] if g['username'] == u['username']]
    got.sort(key=lambda x: -x[1]['createDate'])
    return ok({'totalAmount': yuan(sum(g['money'] for _, g in got)), 'redPackRecordTotal': len(got),
               'isLuckTotle': sum(g['isLuck'] == '1' for _, g in got),
               'redPackRecord': [{'createdate': g['createDate'], 'money': yuan(g['money']), 'type': p['type'],
                                  'gametype': p['gametype'], 'redpackid': p['id'], 'username': p['username']}
                                 for p, g in page_no(r, got)]})


@route('GET', A + r'redPack/v1/sendRedPackList\.html')
def red_sent(r):
    u = auth(r.p('username'), r.p('token'))
    sent = sorted((settle(p) for p in packs.values() if p['username'] == u['username']), key=lambda p: -p['createdate'])
    return ok({'totalAmount': yuan(sum(p['money'] for p in sent)), 'redPackTotal': len(sent),
               'redPacks': [{'id': p['id'], 'money': yuan(p['money']), 'createdate': p['createdate'],
                             'username': p['username'], 'isexpire': '1' if now() > p['enddate'] else '0',
                             'totle': p['totle'], 'allowance': len(p['shares'])} for p in page_no(r, sent)]})


# --- transfers (9999 transfer + red-restful)
def new_transfer(u, to, money, remark=''):
    t = need_user(to)
    if t is u:
        raise Fail(10002, '不能转账给自己')
    book(u, -money, 'TRANSFER', '转账给' + t['username'], 'transfer')
    no = 'T%d%04d' % (now(), random.randint(0, 9999))
    transfers[no] = {'transferNo': no, 'from': u['username'], 'to': t['username'], 'money': money, 'remark': remark,
                     'status': 'PROCESS', 'createDate': now(), 'modifyDate': now()}
    return transfers[no]


def transfer_state(t):
    if t['status'] == 'PROCESS' and now() - t['createDate'] > DAY:
        t['status'], t['modifyDate'] = 'OVERDUE', now()
        book(users[t['from']], t['money'], 'TRANSFER', '转账退回', 'transfer')
    return t


@route('POST', A + r'transfer/v1/transferEntry\.html')
def transfer_check(r):
    u = auth(r.p('username'), r.p('token'))
    if not u['payPwd']:
        raise Fail(10022, '未设置支付密码')
    if cents(r.p('money')) > u['balance']:
        raise Fail(10043, '余额不足')
    return ok()


@route('POST', A + r'transfer/v1/transfered\.html')
def transfer_form(r):
    u = auth(r.p('username'), r.p('token'))
    check_pay(u, r.p('paypassword'))
    return ok({'transferNo': new_transfer(u, r.p('tousername'), cents(r.p('money')))['transferNo']})


@route('POST', A + r'transfer/v1/transferRecord\.html')
def transfer_list(r):
    u = auth(r.p('username'), r.p('token'))
    mine = sorted((transfer_state(t) for t in transfers.values() if u['username'] in (t['from'], t['to'])),
                  key=lambda t: -t['createDate'])

    def row(t):
        f, o = users.get(t['from'], {}), users.get(t['to'], {})
        return {'transferno': t['transferNo'], 'transfermoney': yuan(t['money']), 'createdate': t['createDate'],
                'fromusername': t['from'], 'fromnickname': f.get('nickName') or t['from'], 'frompic': f.get('pic', ''),
                'tousername': t['to'], 'tonickname': o.get('nickName') or t['to'], 'topic': o.get('pic', ''),
                'status': t['status']}
    return ok([row(t) for t in page(mine, r.p('pageNum'), r.p('pageSize'))])


R_ = r'red-restful/'


@route('POST', R_ + r'transfer/v1')
def transfer_signed(r):
    u, stamp = signed_user(r)
    check_pay(u, r.data.get('payPwd'), stamp)
    return ok(new_transfer(u, r.data.get('toUserName'), cents(r.data.get('money')))['transferNo'])


@route('POST', R_ + r'transferMoney/v1')
def transfer_collect(r):
    u, _ = signed_user(r)
    t = transfers.get(str(r.data.get('orderId')))
    if t is None:
        raise Fail(10040, '转账不存在')
    transfer_state(t)
    if t['to'] != u['username']:
        raise Fail(10041, '该转账不是给你的')
    if t['status'] != 'PROCESS':
        raise Fail(10044, '该转账已处理')
    t['status'], t['modifyDate'] = 'SUCCESS', now()
    book(u, t['money'], 'TRANSFER', '收到转账', 'transfer')
    return ok(t['transferNo'])


@route('GET', R_ + r'order/([^/]+)/transfer/v1')
def transfer_detail(r, no):
    t = transfers.get(unquote(no))
    if t is None:
        raise Fail(10040, '转账不存在')
    transfer_state(t)
    return ok({'transferNo': t['to'], 'orderNo': t['transferNo'], 'username': t['from'], 'money': yuan(t['money']),
               'tradeStatus': t['status'], 'createDate': t['createDate'], 'modifyDate': t['modifyDate'],
               'remark': t['remark']})


# --- games, red rain (red-restful)
@route('POST', R_ + r'red/send/v1')
def game_send(r):
    u, stamp = signed_user(r)
    d = r.data
    check_pay(u, d.get('payPwd'), stamp)
    g, t = room(d.get('groupNo')), str(d.get('type') or '1')
    if not is_member(g, u['username']):
        raise Fail(10032, '不是群成员')
    n = int(d.get('redPackTotle') or g['redPackTotle'] or 5)
    money = cents(d.get('money'))
    lo, _, hi = (g['redPackAmount'] or '').partition('-')
    if t in ('1', '6') and lo and hi and not cents(lo) <= money <= cents(hi):
        raise Fail(10002, '发包金额需在%s之间' % g['redPackAmount'])
    p = new_pack(u, money, n, True, gametype=t, room_name=g['roomName'], remark=str(d.get('remark') or ''),
                 buriedMine=str(d.get('buriedMine') or ''))
    if t in ('3', '5'):
        return ok({'redId': str(p['id']), 'result': p['remark']})
    return ok(str(p['id']))


@route('POST', R_ + r'red/robRed/v1')
def game_grab(r):
    u, _ = signed_user(r)
    p = pack(r.data.get('redId'))
    code, msg = pack_state(p, u['username'], expired_code=600)
    if code:
        return {'code': code, 'msg': msg, 'data': None}
    g = grab(p, u)
    data = {'redId': str(p['id']), 'money': yuan(g['money']), 'hit': g.get('hit', '0'),
            'fine': yuan(g.get('fine', 0)), 'result': p['result']}
    return ok(data if str(r.data.get('type')) == '6' else yuan(g['money']))


@route('GET', R_ + r'check/red/([^/]+)/status/v1')
def game_check(r, rid):
    u = need_user(r.p('red_username'))
    code, msg = pack_state(pack(rid), u['username'], expired_code=600)
    return {'code': code, 'msg': msg, 'data': None}


@route('GET', R_ + r'find/([^/]+)/red/v1')
def game_result(r, rid):
    return ok(pack(rid)['result'])


@route('GET', R_ + r'find/gameType/all/v1')
def game_types(r):
    return ok(GAME_TYPES)


@route('GET', R_ + r'find/game/([^/]+)/v1')
def luck_game(r, mark):
    return ok(room(mark)['luckGame'])


@route('POST', R_ + r'save/group/game/v1')
def luck_game_set(r):
    u, _ = signed_user(r)
    d = r.data
    g = room(d.get('roomMark'))
    if role_of(g, u['username']) != '10':
        raise Fail(10031, '只有群主可以设置')
    g['luckGame'] = {'id': str(g['roomId']), 'roomMark': g['roomMark'], 'state': str(d.get('state', '1')),
                     'type': str(d.get('typeId', '')), 'name': unquote(str(d.get('typeName', ''))),
                     'way': str(d.get('way', ''))}
    return ok()


@route('GET', R_ + r'check/redRain/status/v1')
def rain_check(r):
    u = need_user(r.p('red_username'))
    if rain['id'] is None:
        return {'code': 601, 'msg': '暂无红包雨', 'data': ''}
    p = packs[rain['id']]
    code, msg = pack_state(p, u['username'], expired_code=600)
    return {'code': 602 if code == 10044 else code, 'msg': msg, 'data': str(p['id'])}


@route('GET', R_ + r'customer/all/v1')
def customers(r):
    return ok([dict(profile(u), type=u['customerType'], jid=u['username'] + '@' + HOST,
                    nickname=u['nickName'] or u['username'], img=u['pic'])
               for u in users.values() if u['customerType']])


@route('GET', R_ + r'find/system/time/v1')
def server_time(r):
    return ok(str(now()))


@route('GET', R_ + r'app/version/switch/v1')
def service_switch(r):
    return ok('0')


# --- wallet: orders, withdrawals, cards, records (red-restful)
@route('GET', R_ + r'pay/interface/all/v1')
def payments(r):
    return ok(PAYMENTS)


@route('POST', R_ + r'save/order/v1')
def order_new(r):
    u, _ = signed_user(r)
    d = r.data
    pay = next((p for p in PAYMENTS if p['id'] == str(d.get('payId'))), None) or next(
        (p for p in PAYMENTS if p['agentid'] == str(d.get('type'))), None)  # the method picked, else its agent's
    if pay is None:
        raise Fail(10002, '支付方式不存在')
    money = cents(d.get('money'))
    if money > pay['limit1'] * 100:
        raise Fail(10002, '超过单笔限额')
    seq['order'] += 1
    oid = str(seq['order'])
    orders[oid] = {'id': oid, 'username': u['username'], 'money': yuan(money), 'realmoney': yuan(money), 'state': '0',
                   'type': pay['type'], 'agentid': pay['agentid'], 'submittime': now(), 'rechargetime': 0,
                   'visiblestate': '1', 'account': u['username'], 'accountname': u['realName'],
                   'accountnickname': u['nickName'], 'bankcard': str(d.get('cardNo', '')),
                   'bankofdeposit': pay['name'], 'claimed': False}
    log('order', oid, 'of', u['username'], yuan(money), pay['name'], '(unpaid)')
    if pay['type'] == '3':
        return ok({'partnerid': 'stand-in', 'prepayid': 'wx' + oid, 'packageX': 'Sign=WXPay', 'package': 'Sign=WXPay',
                   'noncestr': secrets.token_hex(8), 'timestamp': str(now() // 1000), 'sign': md5(oid + SIGN_KEY),
                   'orderId': oid})
    if pay['agentid'] == '1':
        return ok('out_trade_no=%s&total_amount=%s&subject=recharge' % (oid, yuan(money)))
    return ok(json.dumps({'ORDERNO': oid, 'ORCODEURL': 'http://%s/h5/pay.html?order=%s' % (r.host, oid)}))


def order(oid, name=None):
    o = orders.get(str(oid))
    if o is None or (name and o['username'] != bare(name)):
        raise Fail(10040, '订单不存在')
    return o


@route('GET', R_ + r'order/([^/]+)/v1')
def order_detail(r, oid):
    if oid == '0':  # the recharge screen's "no order held": the user's latest order, if any
        mine = [o for o in orders.values() if o['username'] == bare(r.p('username') or '')]
        return ok(max(mine, key=lambda o: int(o['id'])) if mine else None)
    return ok(order(oid, r.p('username')))


@route('POST', R_ + r'order/([^/]+)/upd/v1')
def order_claim(r, oid):
    u, _ = signed_user(r)
    order(oid, u['username'])['claimed'] = True  # the payer says it paid: no payment is ever seen here
    return ok()


@route('DELETE', R_ + r'order/del/v1')
def order_delete(r):
    u, _ = signed_user(r)
    o = order(r.data.get('orderId'), u['username'])
    if o['state'] == '2':
        raise Fail(10002, '已完成的订单不能删除')
    del orders[o['id']]
    return ok()


@route('POST', R_ + r'cash/v1')
def withdraw(r):
    u, stamp = signed_user(r)
    d = r.data
    check_pay(u, d.get('payPwd'), stamp)
    money = cents(d.get('money'))
    if money % 1000:
        raise Fail(10002, '提现金额须为10的倍数')
    if str(d.get('type')) == '1' and not any(c['id'] == str(d.get('bankId')) for c in cards.get(u['username'], [])):
        raise Fail(10040, '银行卡不存在')
    fee = int(money * 0.01)
    to = d.get('accountNo') if str(d.get('type')) != '1' else next(
        c['showName'] for c in cards[u['username']] if c['id'] == str(d.get('bankId')))
    book(u, -(money + fee), 'CASH', '提现到%s(手续费%s)' % (to, yuan(fee)), 'cash', income='NOPAY')
    return ok()


@route('POST', R_ + r'bankcard/all/v1')
def card_list(r):
    u, _ = signed_user(r)
    return ok({'ofbankcards': cards.get(u['username'], []), 'alipay': '', 'wechat': '', 'serviceCharge': '0.01'})


@route('POST', R_ + r'save/bankcard/v1')
def card_add(r):
    u, _ = signed_user(r)
    d = r.data
    no = re.sub(r'\s', '', str(d.get('cardNo', '')))
    if not re.fullmatch(r'\d{12,19}', no):
        raise Fail(10002, '银行卡号错误')
    mine = cards.setdefault(u['username'], [])
    if len(mine) >= 3 or any(c['cardNo'] == no for c in mine):
        raise Fail(10002, '最多绑定3张不同的银行卡')
    seq['card'] += 1
    bank = unquote(str(d.get('backColor', '')))
    mine.append({'id': str(seq['card']), 'cardNo': no, 'bankName': bank, 'showName': bank + ' 尾号' + no[-4:],
                 'cardType': '储蓄卡', 'accountHolder': unquote(str(d.get('accountHolder', ''))), 'pic': '',
                 'backColor': '#%06x' % (int(md5(bank), 16) & 0x7f7f7f)})
    return ok()


@route('DELETE', R_ + r'del/bankcard/v1')
def card_delete(r):
    u, _ = signed_user(r)
    mine = cards.get(u['username'], [])
    keep = [c for c in mine if c['id'] != str(r.data.get('id'))]
    if len(keep) == len(mine):
        raise Fail(10040, '银行卡不存在')
    cards[u['username']] = keep
    return ok()


@route('POST', R_ + r'user/recommend/v1')
def recommended(r):
    u, _ = signed_user(r)
    code = str(r.data.get('code') or u['referralCode'])
    rows = [{'nickName': x['nickName'] or x['username'], 'username': x['username'], 'pic': x['pic'],
             'creationDate': x['createDate'], 'accountBalance': yuan(x['balance']), 'dbBalance': x['dbbalance']}
            for x in users.values() if x['parentReferralCode'] == code]
    return ok({'totalRow': len(rows), 'result': page(rows, r.data.get('page', 1), r.data.get('row', 20))})


KINDS = {'1': ('game1', 'game3', 'game5', 'game6'), '2': ('game2',), '3': ('recharge',), '4': ('transfer',),
         '5': ('cash',), '6': ('red6',), '7': ('red7',)}


@route('GET', R_ + r'find/([^/]+)/red/([^/]+)/record/v1')
def records(r, name, kind):
    u = need_user(unquote(name))
    rows = [x for x in u['ledger'] if kind not in KINDS or x['kind'] in KINDS[kind]]
    if kind == '6':
        rows = [x for x in rows if x['tradeType'] in ('SENDRED', 'BACKRED')]
    if kind == '7':
        rows = [x for x in rows if x['tradeType'] == 'RECRED']
    return ok({'totalRow': len(rows), 'result': page(rows, r.p('page') or 1, r.p('row') or 20)})


# --- files
@route('POST', r'fileServer/upload(?:/voice|/image|/pic)?')
def file_up(r):
    return upload(r)


@route('GET', r'fileServer/download/(\d+)(?:/.*)?')
def file_down(r, fid):
    f = files.get(int(fid))
    if f is None:
        raise Fail(404, 'not found')
    return (f[0] or 'application/octet-stream', f[1], {})


# --- H5 pages (ShowH5Activity: WebView, and its own OkHttp fetch with the Authorization header)
@route('GET', r'h5/(.+)\.html')
def h5(r, name):
    title, rows = {'article/agreement': '用户协议', 'market': '应用市场', 'game': '在线游戏', 'notice': '系统公告'
                   }.get(name, name), []
    u = users.get(tokens.get(r.p('token')))
    if name in ('recharge', 'rechargeList', 'transfer', 'payPassword', 'bankCard', 'cash', 'dbRechargeList'):
        if not u or bare(r.p('userId')) != u['username']:
            raise Fail(10001, 'token失效，请重新登录')
        rows = ['余额 %s 元' % yuan(u['balance'])]
        rows += {'rechargeList': ['%s %s %s' % (o['id'], o['money'], '已到账' if o['state'] == '2' else '未支付')
                                  for o in orders.values() if o['username'] == u['username']],
                 'bankCard': [c['showName'] for c in cards.get(u['username'], [])],
                 'dbRechargeList': [x['name'] + ' ' + x['amount'] for x in u['ledger'] if x['tradeType'] == 'DBBUY'],
                 'cash': [x['name'] + ' ' + x['amount'] for x in u['ledger'] if x['kind'] == 'cash']}.get(name, [])
    elif name in ('recommender', 'groupRecommender'):
        code = r.p('code') or r.p('roomName')
        rows = [x['nickName'] or x['username'] for x in users.values() if x['parentReferralCode'] == code] \
            if name == 'recommender' else [member_json(room(code), n)['nickName'] for n in room(code)['members']]
    elif name == 'notice':
        rows = ['红包雨进行中' if rain['id'] else '暂无公告']
    page_html = '<html><head><meta charset="utf-8"><title>%s</title></head><body><h3>%s</h3><ul>%s</ul></body></html>' % (
        xesc(title), xesc(title), ''.join('<li>%s</li>' % xesc(x) for x in rows))
    return ('text/html;charset=utf-8', page_html.encode(), {})


# --- STUB ROUTES: for tests only (loopback)
@route('GET', r'_stub/health')
def health(r):
    return ok({'port': PORT, 'prosody': prosody('return "up"') == 'up'})


@route('GET', r'_stub/sms/([^/]+)')
def stub_sms(r, mobile):
    c = sms.get(unquote(mobile))
    if not c:
        raise Fail(10020, '没有发给该手机号的验证码')
    return ok(c[0])


@route('POST', r'_stub/order/([^/]+)/paid')
def stub_paid(r, oid):
    o = order(oid)
    if o['state'] != '2':
        o['state'], o['rechargetime'] = '2', now()
        book(users[o['username']], cents(o['money']), 'RECHARGE', '充值', 'recharge')
    return ok(o)


@route('POST', r'_stub/user/([^/]+)')
def stub_user(r, name):
    """Sets banned, customerType, mobile, nickName, realName of a user (JSON body)."""
    u = need_user(unquote(name))
    for k in ('banned', 'customerType', 'mobile', 'nickName', 'realName', 'gender', 'region'):
        if k in (r.json or {}):
            u[k] = r.json[k]
    return ok(profile(u) | {'banned': u['banned'], 'customerType': u['customerType']})


@route('POST', r'_stub/room/([^/]+)')
def stub_room(r, name):
    """Sets type (game), naturalName, description of a group (JSON body), creating it if needed."""
    g = room(name, create_owner=bare((r.json or {}).get('owner', '')))
    for k in ('type', 'naturalName', 'description', 'redPackAmount', 'multiple', 'redPackTotle'):
        if k in (r.json or {}):
            g[k] = str(r.json[k])
    for j in (r.json or {}).get('members', []):
        if user(j):
            add_member(g, bare(j))
    return ok(room_json(g))


@route('POST', r'_stub/rain')
def stub_rain(r):
    """Starts a red rain of the system account: {"money": "10.00", "count": 10, "to": ["alice", ..]}."""
    d = r.json or {}
    sysu = users.get('system') or new_user('system', nickName='彩虹妹妹')
    money = cents(d.get('money', '10.00'))
    book(sysu, money, 'RECHARGE', '红包雨资金', 'recharge')
    p = new_pack(sysu, money, int(d.get('count', 10)), True, gametype='4')
    rain['id'] = p['id']
    for n in d.get('to') or list(users):
        if n != 'system':
            push_chat(bare(n), 'rain', '红包雨来了')
    return ok(str(p['id']))


# ---------------------------------------------------------------- server
class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    server_version = 'BackendStandIn/1'

    def read_body(self):
        if self.headers.get('Transfer-Encoding', '').lower() == 'chunked':
            out = b''
            while True:
                n = int(self.rfile.readline().split(b';')[0], 16)
                if n == 0:
                    self.rfile.readline()
                    return out
                out += self.rfile.read(n)
                self.rfile.readline()
        n = int(self.headers.get('Content-Length') or 0)
        return self.rfile.read(n) if n else b''

    def handle_any(self):
        try:
            r = Req(self, self.command)
        except Exception as e:  # unreadable request
            return self.answer(400, 'application/json', json.dumps({'code': 400, 'msg': str(e)}).encode())
        fn, args = None, ()
        for methods, rx, f in ROUTES:
            m = rx.match(r.path)
            if m and self.command in methods:
                fn, args = f, m.groups()
                break
        if fn is None:
            out = {'code': 404, 'msg': 'no such endpoint: %s %s' % (self.command, r.path), 'data': None}
            status = 404
        else:
            status = 200
            try:
                with LOCK:
                    out = fn(r, *args)
            except Fail as e:
                out = {'code': e.code, 'msg': e.msg, 'data': None}
                if e.code == 404:
                    status = 404
            except Exception as e:  # a fault of the stand-in: say so
                import traceback
                traceback.print_exc()
                out, status = {'code': 500, 'msg': 'stand-in error: %r' % e, 'data': None}, 500
        if isinstance(out, tuple):
            return self.answer(status, out[0], out[1], out[2])
        body = json.dumps(out, ensure_ascii=False).encode()
        log(self.command, r.path, '->', out.get('code'), out.get('msg'))
        self.answer(status, 'application/json;charset=utf-8', body)

    def answer(self, status, ctype, body, extra=None):
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        for k, v in (extra or {}).items():
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(body)

    do_GET = do_POST = do_PUT = do_DELETE = handle_any

    def log_message(self, fmt, *args):
        pass


class Server6(ThreadingHTTPServer):
    address_family = socket.AF_INET6


def main():
    servers = [ThreadingHTTPServer(('127.0.0.1', PORT), Handler)]
    try:
        servers.append(Server6(('::1', PORT), Handler))
    except OSError:
        pass
    for s in servers:
        s.daemon_threads = True
        threading.Thread(target=s.serve_forever, daemon=True).start()
    log('backend stand-in on http://%s:%d/ (prosody config: %s, sign key from %s)' % (
        HOST, PORT, prosody_cfg() or 'none yet', 'env' if os.environ.get('BACKEND_SIGN_KEY') else 'sources'))
    try:
        threading.Event().wait()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
