-- Prosody config of the project's own XMPP server (stands in for the app's XMPP server).
-- Started by stubs/prosody/start.sh, stopped by stop.sh; README in this folder tells how to
-- create users and push stanzas (prosodyctl with this config; the admin shell).
-- Every run file (data, pid, log, certificate, trust store) lives under <project>/run/prosody/.

local here = debug.getinfo(1, "S").source:match("^@(.*)/[^/]*$") or ".";
if here:sub(1, 1) ~= "/" then here = require "lfs".currentdir() .. "/" .. here; end
local run = here .. "/../../run/prosody";

run_as_root = true
daemonize = false
pidfile = run .. "/prosody.pid"
data_path = run .. "/data"
plugin_paths = { here }
log = { info = run .. "/prosody.log"; error = run .. "/prosody.err" }

interfaces = { "127.0.0.1", "::1" }
c2s_ports = { 5222 }
c2s_require_encryption = true
-- an avatar vCard (the picked file, base64) passes; the 256 KiB default drops it
c2s_stanza_size_limit = 1024 * 1024
s2s_ports = {}
legacy_ssl_ports = {}

modules_enabled = {
    "roster"; "saslauth"; "tls"; "disco"; "posix"; "register"; "vcard_legacy";
    "offline"; "ping"; "carbons"; "private"; "admin_shell";
}
modules_disabled = { "s2s" }

authentication = "internal_hashed"
storage = "internal"
allow_registration = true

certificates = run
ssl = { certificate = run .. "/localhost.crt"; key = run .. "/localhost.key" }

VirtualHost "localhost"

Component "conference.localhost" "muc"
    modules_enabled = { "im_muc_config" }
    muc_tombstones = false
    restrict_room_creation = false
