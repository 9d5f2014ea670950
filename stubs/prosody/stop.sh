#!/bin/bash
# Stops the Prosody started by start.sh (the pid in run/prosody/prosody.pid).
here="$(cd "$(dirname "$0")" && pwd)"
pidf="$here/../../run/prosody/prosody.pid"
[ -f "$pidf" ] || exit 0
pid="$(cat "$pidf")"
if kill -0 "$pid" 2>/dev/null; then
  kill -TERM "$pid"
  for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
fi
rm -f "$pidf"
