-- Room configuration fields that the app sets and stock Prosody's room form lacks (the app's
-- server had them): added to the form through muc-config-form, applied through
-- muc-config-submitted/<var>. Loaded on the MUC component (prosody.cfg.lua).
-- Smack answers with every visible field, those it does not set without a value: such a field
-- keeps the room's current value (stock fields too), so a rename keeps persistence and password.

local jid_bare, jid_resource = require "util.jid".bare, require "util.jid".resource;
local st = require "util.stanza";

local function bool(room, key, default)
    local v = room._data[key];
    if v == nil then return default; end
    return v;
end

local function owners(room)
    local list = {};
    for jid, aff in room:each_affiliation("owner") do
        if aff == "owner" then list[#list + 1] = jid; end
    end
    return list;
end

local max_options = { "10", "20", "30", "50", "100", "200", "500", "1000" };

module:hook("muc-config-form", function(event)
    local room, form = event.room, event.form;
    local max = room._data.im_maxusers;
    table.insert(form, { name = "muc#roomconfig_roomowners"; type = "jid-multi";
        label = "Room owners"; value = owners(room) });
    table.insert(form, { name = "muc#roomconfig_allowinvites"; type = "boolean";
        label = "Allow occupants to invite others"; value = not not room:get_allow_member_invites() });
    table.insert(form, { name = "muc#roomconfig_passwordprotectedroom"; type = "boolean";
        label = "Password required to enter"; value = room:get_password() ~= nil });
    table.insert(form, { name = "muc#roomconfig_enablelogging"; type = "boolean";
        label = "Log room conversations"; value = bool(room, "im_enablelogging", false) });
    table.insert(form, { name = "muc#roomconfig_maxusers"; type = "list-single";
        label = "Maximum number of occupants"; options = max_options; value = max and tostring(max) or nil });
    table.insert(form, { name = "x-muc#roomconfig_reservednick"; type = "boolean";
        label = "Only login with registered nickname"; value = bool(room, "im_reservednick", false) });
    table.insert(form, { name = "x-muc#roomconfig_canchangenick"; type = "boolean";
        label = "Allow occupants to change nicknames"; value = bool(room, "im_canchangenick", true) });
    table.insert(form, { name = "x-muc#roomconfig_registration"; type = "boolean";
        label = "Allow users to register with the room"; value = bool(room, "im_registration", true) });
end, -100);

-- A submitted field with no <value> keeps the current value: fill it in before the
-- per-field events read event.fields.
module:hook("muc-config-submitted", function(event)
    local form = event.stanza.tags[1]:get_child("x", "jabber:x:data");
    local current = {};
    for _, field in ipairs(event.room:get_form_layout(event.actor)) do
        if field.name then current[field.name] = field.value; end
    end
    for tag in form:childtags("field") do
        local var = tag.attr.var;
        if var and event.fields[var] == nil and not tag:get_child("value") and current[var] ~= nil then
            event.fields[var] = current[var];
        end
    end
end, 1000);

local function set_data(key)
    return function(event)
        if event.value == nil or event.room._data[key] == event.value then return; end
        event.room._data[key] = event.value;
        event.status_codes["104"] = true;
    end
end

module:hook("muc-config-submitted/muc#roomconfig_roomowners", function(event)
    for _, jid in ipairs(event.value or {}) do
        if event.room:get_affiliation(jid) ~= "owner" then
            event.room:set_affiliation(true, jid_bare(jid), "owner");
        end
    end
end);

module:hook("muc-config-submitted/muc#roomconfig_allowinvites", function(event)
    if event.value ~= nil and event.room:set_allow_member_invites(event.value) then
        event.status_codes["104"] = true;
    end
end);

-- true needs muc#roomconfig_roomsecret (stock) to set the password; false clears it.
module:hook("muc-config-submitted/muc#roomconfig_passwordprotectedroom", function(event)
    if event.value == false and event.room:set_password(nil) then
        event.status_codes["104"] = true;
    end
end);

module:hook("muc-config-submitted/muc#roomconfig_enablelogging", set_data("im_enablelogging"));
module:hook("muc-config-submitted/x-muc#roomconfig_reservednick", set_data("im_reservednick"));
module:hook("muc-config-submitted/x-muc#roomconfig_canchangenick", set_data("im_canchangenick"));
module:hook("muc-config-submitted/x-muc#roomconfig_registration", set_data("im_registration"));

module:hook("muc-config-submitted/muc#roomconfig_maxusers", function(event)
    local n = tonumber(event.value);
    if event.value == "" then n = nil; elseif not n then return; end
    if event.room._data.im_maxusers ~= n then
        event.room._data.im_maxusers = n;
        event.status_codes["104"] = true;
    end
end);

-- maxusers: a new occupant beyond the limit is refused (owners and admins excepted)
module:hook("muc-occupant-pre-join", function(event)
    local room = event.room;
    local max = room._data.im_maxusers;
    if not max then return; end
    local count = 0;
    for _ in room:each_occupant() do count = count + 1; end
    local aff = room:get_affiliation(event.stanza.attr.from);
    if count >= max and aff ~= "owner" and aff ~= "admin" then
        event.origin.send(st.error_reply(event.stanza, "cancel", "service-unavailable", "Room is full", room.jid));
        return true;
    end
end, 5);

-- reservednick: an occupant with a registered nickname must use it
local function nick_policy(event)
    local room, stanza = event.room, event.stanza;
    local nick = jid_resource(stanza.attr.to);
    if room._data.im_reservednick then
        local reserved = room:get_registered_nick(jid_bare(stanza.attr.from));
        if reserved and reserved ~= nick then
            event.origin.send(st.error_reply(stanza, "cancel", "not-acceptable", "Use your registered nickname", room.jid));
            return true;
        end
    end
    if event.orig_occupant and room._data.im_canchangenick == false
            and event.orig_occupant.nick ~= event.dest_occupant.nick then
        event.origin.send(st.error_reply(stanza, "cancel", "not-acceptable", "Nickname changes are not allowed", room.jid));
        return true;
    end
end
module:hook("muc-occupant-pre-join", nick_policy, 4);
module:hook("muc-occupant-pre-change", nick_policy, 4);

-- registration: a room with registration off refuses jabber:iq:register
local get_room_from_jid = module:depends("muc").get_room_from_jid;
module:hook("iq/bare/jabber:iq:register:query", function(event)
    local room = get_room_from_jid(jid_bare(event.stanza.attr.to));
    if room and room._data.im_registration == false then
        event.origin.send(st.error_reply(event.stanza, "cancel", "not-allowed", "Registration is disabled", room.jid));
        return true;
    end
end, 10);
