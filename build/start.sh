#!/usr/bin/env bash
# Starts MapPilot as Android does: the stand-in server from stubs/ first, then the manifest's
# launcher intent under Robolectric (testing.LaunchApp), which saves a PNG of the screen shown.
# Usage: bash build/start.sh [png file, default screen.png]
set -euo pipefail
cd "$(dirname "$0")/.."
png=$(realpath -m "${1:-screen.png}")
mvn -q -B test-compile
mkdir -p target/server-store
java -cp target/classes stubs.server.AppServer 8080 stubs/server target/server-store &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
mvn -q -B surefire:test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false -Dscreen.png="$png"
