#!/bin/bash
# Starts the backend stand-in (server.py) in the background on loopback and waits until it
# answers; pid in run/backend.pid, log in run/backend.log. Does nothing if it already runs.
# Environment: BACKEND_PORT (default: AppConstants.BACKEND_PORT), PROSODY_CONFIG (default:
# stubs/prosody/*.cfg.lua), BACKEND_SIGN_KEY, BACKEND_RSA_KEY.
set -eu
here="$(cd "$(dirname "$0")" && pwd)"
root="$(cd "$here/../.." && pwd)"
run="${BACKEND_RUN_DIR:-$root/run}"
mkdir -p "$run"
pidf="$run/backend.pid"
port="${BACKEND_PORT:-$(sed -n 's/.*BACKEND_PORT *= *\([0-9]*\).*/\1/p' "$root/src/main/java/com/fenvonix/im/AppConstants.java" 2>/dev/null | head -1)}"
port="${port:-8090}"
answers() { python3 -c "import urllib.request,sys; urllib.request.urlopen('http://127.0.0.1:$port/_stub/health', timeout=20)" 2>/dev/null; }
if answers; then
  echo "backend stand-in already runs (port $port)"; exit 0
fi
# started with no descriptor of its starter's but the log: one on a build lock taken by
# `flock` would keep that lock held as long as the server runs
BACKEND_PORT="$port" python3 -c 'import subprocess, sys
print(subprocess.Popen([sys.executable, "-u", sys.argv[1]], stdin=subprocess.DEVNULL, stdout=open(sys.argv[2], "a"),
                       stderr=subprocess.STDOUT, close_fds=True, start_new_session=True).pid)' "$here/server.py" "$run/backend.log" >"$pidf"
for _ in $(seq 1 100); do
  if answers; then echo "backend stand-in on http://localhost:$port/ (pid $(cat "$pidf"))"; exit 0; fi
  kill -0 "$(cat "$pidf")" 2>/dev/null || break
  sleep 0.1
done
echo "backend stand-in did not start; see $run/backend.log" >&2
tail -n 20 "$run/backend.log" >&2 || true
exit 1
