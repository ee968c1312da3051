#!/usr/bin/env bash
# Installs from Debian's packages what is missing and starts the services the program needs on
# this machine: MariaDB (database nursing_care, user nursing, schema from
# src/main/resources/db/schema.sql), Redis, and RabbitMQ with the stand-in delayed-message
# exchange plugin of stubs/rabbitmq-delayed-message, and the stand-in server of stubs/standin. Safe to
# run twice.
set -euo pipefail
cd "$(dirname "$0")/.."

need=()
command -v mysqld >/dev/null || need+=(mariadb-server)
command -v redis-server >/dev/null || need+=(redis-server)
command -v rabbitmq-server >/dev/null || need+=(rabbitmq-server)
command -v erlc >/dev/null || need+=(erlang-base)
command -v curl >/dev/null || need+=(curl)
command -v python3 >/dev/null || need+=(python3)
[ -f /usr/share/fonts/truetype/wqy/wqy-zenhei.ttc ] || need+=(fonts-wqy-zenhei)
if [ ${#need[@]} -gt 0 ]; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

# MariaDB
if ! mysqladmin ping >/dev/null 2>&1; then
    service mariadb start >/dev/null
fi
# nursing_care for the program, nursing_care_test for the tests (which rebuild its tables each run)
for db in nursing_care nursing_care_test; do
mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS $db DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'nursing'@'localhost' IDENTIFIED BY 'nursing';
CREATE USER IF NOT EXISTS 'nursing'@'127.0.0.1' IDENTIFIED BY 'nursing';
GRANT ALL ON $db.* TO 'nursing'@'localhost';
GRANT ALL ON $db.* TO 'nursing'@'127.0.0.1';
SQL
mysql -uroot $db < src/main/resources/db/schema.sql
done

# Redis
redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes --bind 127.0.0.1 --dir /tmp >/dev/null

# RabbitMQ with the delayed-message stand-in plugin
rabbit_lib=$(ls -d /usr/lib/rabbitmq/lib/rabbitmq_server-*/plugins | tail -n 1)
plugins=/usr/local/lib/rabbitmq-stub-plugins
plugin=$plugins/rabbitmq_delayed_message_stub-1.0.0
mkdir -p "$plugin/ebin"
erlc -pa "$(ls -d "$rabbit_lib"/rabbit_common-*/ebin)" -o "$plugin/ebin" \
    stubs/rabbitmq-delayed-message/rabbit_exchange_type_delayed_stub.erl
cp stubs/rabbitmq-delayed-message/rabbitmq_delayed_message_stub.app "$plugin/ebin/"
env_conf=/etc/rabbitmq/rabbitmq-env.conf
grep -q "^PLUGINS_DIR=" "$env_conf" 2>/dev/null ||
    echo "PLUGINS_DIR=/usr/lib/rabbitmq/plugins:$rabbit_lib:$plugins" >> "$env_conf"
if ! rabbitmqctl -q status >/dev/null 2>&1; then
    rabbitmq-plugins -q enable --offline rabbitmq_delayed_message_stub >/dev/null
    rabbitmq-server -detached >/dev/null 2>&1 || (nohup rabbitmq-server >/dev/null 2>&1 &)
fi
for _ in $(seq 60); do rabbitmqctl -q status >/dev/null 2>&1 && break; sleep 2; done
rabbitmqctl -q await_startup --timeout 120
rabbitmq-plugins -q enable rabbitmq_delayed_message_stub >/dev/null

# Stand-in for the remote services (stubs/standin), on 127.0.0.1:18080, log in /tmp/standin.log
standin_up() { (exec 3<>/dev/tcp/127.0.0.1/18080) 2>/dev/null; }
if ! standin_up; then
    nohup python3 stubs/standin/standin.py >/tmp/standin.log 2>&1 &
    for _ in $(seq 50); do standin_up && break; sleep 0.2; done
fi
standin_up

# Risk-notice template in the OSS stand-in (bucket and key of OSSClientUtil / saveRiskNotice), and the
# CJK font HtmlToPdfUtil loads from template/SimSun.ttc relative to the working directory (git-ignored)
curl -sf -X PUT -H 'Content-Type: text/html' --data-binary @src/main/resources/template/TCHLPTPatientSign.html \
    http://127.0.0.1:18080/cdn2019/yyy/prescription/template/TCHLPTPatientSign.html >/dev/null
mkdir -p template
ln -sfn /usr/share/fonts/truetype/wqy/wqy-zenhei.ttc template/SimSun.ttc
echo "services up: mariadb, redis, rabbitmq, stand-in"
